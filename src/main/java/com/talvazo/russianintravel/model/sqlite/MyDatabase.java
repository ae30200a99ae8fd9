/*
 * Gives the app one shared Room database opened on phrasebook.db, with one DAO accessor per table
 * group for Room to implement. getInstance is synchronized and builds the instance at most once
 * per process. On the first call it copies the bundled file into the app's database directory, and
 * only then builds Room on that same name, so Room opens the copied data instead of creating a new
 * file. Later calls return the cached instance and do not use their context.
 */
package com.talvazo.russianintravel.model.sqlite;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talvazo.russianintravel.model.dao.EssentialCategoriesDao;
import com.talvazo.russianintravel.model.dao.EssentialCategoriesDictionaryDao;
import com.talvazo.russianintravel.model.dao.EssentialDictionaryDao;
import com.talvazo.russianintravel.model.dao.EssentialsDao;
import com.talvazo.russianintravel.model.dao.PhraseCategoriesDao;
import com.talvazo.russianintravel.model.dao.PhraseCategoriesDictionaryDao;
import com.talvazo.russianintravel.model.dao.PhraseDictionaryDao;
import com.talvazo.russianintravel.model.dao.PhrasesDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The read-only phrasebook. Its data ships as assets/databases/phrasebook.db, which is copied into
 * place before the first open; Room then adds its own table to that file. MyDatabase_Impl is Room's
 * generated code for schema version 1, kept as source.
 */
public abstract class MyDatabase extends RoomDatabase {

    private static final String TAG = "MyDatabase";
    private static final String DB_NAME = "phrasebook.db";
    /**
     * Cached for the life of the process; only getInstance writes it, and only while holding the
     * class lock.
     */
    private static MyDatabase instance;

    public abstract PhrasesDao phrasesDao();

    public abstract PhraseDictionaryDao phraseDictionaryDao();

    public abstract PhraseCategoriesDao phraseCategoriesDao();

    public abstract EssentialsDao essentialsDao();

    public abstract EssentialDictionaryDao essentialDictionaryDao();

    public abstract EssentialCategoriesDao essentialCategoriesDao();

    public abstract EssentialCategoriesDictionaryDao essentialCategoriesDictionaryDao();

    public abstract PhraseCategoriesDictionaryDao phraseCategoriesDictionaryDao();

    public static synchronized MyDatabase getInstance(Context context) {
        if (instance == null) {
            // The built database keeps this context for as long as the instance lives, so the
            // application context is used rather than the caller's, which may be an activity.
            Context appContext = context.getApplicationContext();
            copyShippedDatabase(appContext);
            instance = Room.databaseBuilder(appContext, MyDatabase.class, DB_NAME).build();
        }
        return instance;
    }

    private static void copyShippedDatabase(Context context) {
        File dbFile = context.getDatabasePath(DB_NAME);
        // An existing file is left as it is, so the copy happens only when no database file is at
        // this path yet.
        if (dbFile.exists()) {
            return;
        }
        // Creates the databases directory, which may not exist before the first open.
        dbFile.getParentFile().mkdirs();
        try (InputStream input = context.getAssets().open("databases/" + DB_NAME);
             OutputStream output = new FileOutputStream(dbFile)) {
            // Copies in 8192-byte chunks, writing only count bytes because a read can fill part of
            // the buffer.
            byte[] data = new byte[8192];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
        } catch (IOException e) {
            // The IOException is logged with its message and not rethrown, so getInstance goes on
            // to build the database.
            Log.e(TAG, "" + e.getMessage());
        }
    }
}
