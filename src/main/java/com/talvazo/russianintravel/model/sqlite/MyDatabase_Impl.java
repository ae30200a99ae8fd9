/*
 * Builds the SQLite database behind the MyDatabase abstraction using the Room library: it defines
 * eight tables of phrases, essentials, their categories and per-language meanings, and hands out
 * one DAO object per table group. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops and validates the schema at version 1, and the open callback stores the opened database
 * and starts change tracking. createInvalidationTracker registers the same eight table names so
 * observers learn of writes, and clearAllTables empties them all in one transaction. Each DAO
 * accessor builds its object lazily on first call and returns that same instance afterwards.
 */
package com.talvazo.russianintravel.model.sqlite;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talvazo.russianintravel.model.dao.EssentialCategoriesDao;
import com.talvazo.russianintravel.model.dao.EssentialCategoriesDao_Impl;
import com.talvazo.russianintravel.model.dao.EssentialCategoriesDictionaryDao;
import com.talvazo.russianintravel.model.dao.EssentialCategoriesDictionaryDao_Impl;
import com.talvazo.russianintravel.model.dao.EssentialDictionaryDao;
import com.talvazo.russianintravel.model.dao.EssentialDictionaryDao_Impl;
import com.talvazo.russianintravel.model.dao.EssentialsDao;
import com.talvazo.russianintravel.model.dao.EssentialsDao_Impl;
import com.talvazo.russianintravel.model.dao.PhraseCategoriesDao;
import com.talvazo.russianintravel.model.dao.PhraseCategoriesDao_Impl;
import com.talvazo.russianintravel.model.dao.PhraseCategoriesDictionaryDao;
import com.talvazo.russianintravel.model.dao.PhraseCategoriesDictionaryDao_Impl;
import com.talvazo.russianintravel.model.dao.PhraseDictionaryDao;
import com.talvazo.russianintravel.model.dao.PhraseDictionaryDao_Impl;
import com.talvazo.russianintravel.model.dao.PhrasesDao;
import com.talvazo.russianintravel.model.dao.PhrasesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class; it owns the open helper, the invalidation tracker and the cached DAO
 * instances, and each DAO receives this object as its constructor argument.
 */
public final class MyDatabase_Impl extends MyDatabase {
  /**
   * Each of the eight DAO fields starts null and is filled once by its accessor below; volatile
   * makes a fully built DAO visible to other threads that read the field outside the lock.
   */
  private volatile PhrasesDao _phrasesDao;

  private volatile PhraseDictionaryDao _phraseDictionaryDao;

  private volatile PhraseCategoriesDao _phraseCategoriesDao;

  private volatile EssentialsDao _essentialsDao;

  private volatile EssentialDictionaryDao _essentialDictionaryDao;

  private volatile EssentialCategoriesDao _essentialCategoriesDao;

  private volatile EssentialCategoriesDictionaryDao _essentialCategoriesDictionaryDao;

  private volatile PhraseCategoriesDictionaryDao _phraseCategoriesDictionaryDao;

  /**
   * Called by the Room base class while it is set up; the returned helper opens the file named in
   * the configuration and routes create, open and schema checks through the delegate below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version; a file stored at another version goes
    // through Room's migration path, which ends in validateMigration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL among the key-like columns besides category_id; the text column may
        // hold null, and the checks in validateMigration expect exactly this nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phrases` (`id` INTEGER NOT NULL, `phrase` TEXT, `category_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // phrase_id links a meaning row to a phrases row by plain integer; no foreign-key
        // constraint is declared, so SQLite does not check that the phrase exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_dictionary` (`id` INTEGER NOT NULL, `meaning` TEXT, `lang` TEXT, `sound` TEXT, `phrase_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // priority is the only NOT NULL column here besides id; essential_cat_ids is stored as
        // free text with no format checked by the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_categories` (`id` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `essential_cat_ids` TEXT, `color` TEXT, `fade_image` TEXT, `priority` INTEGER NOT NULL, `status_color` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `essentials` (`id` INTEGER NOT NULL, `essential` TEXT, `category_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `essential_dictionary` (`id` INTEGER NOT NULL, `meaning` TEXT, `lang` TEXT, `sound` TEXT, `essential_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same shape rule as the other tables: INTEGER NOT NULL for id, priority and links,
        // nullable TEXT for everything else.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `essential_categories` (`id` INTEGER NOT NULL, `name` TEXT, `fade_image` TEXT, `single_image` TEXT, `priority` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The two category dictionary tables share an identical column layout, differing only in
        // table name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `essential_categories_dictionary` (`id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `lang` TEXT, `meaning` TEXT, `priority` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_categories_dictionary` (`id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `lang` TEXT, `meaning` TEXT, `priority` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; it is not listed in the invalidation tracker or in
        // clearAllTables, so it survives a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity hash into a single fixed row with id 42; the same string is
        // passed to RoomOpenHelper below, which compares the two when an existing file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"35543d7bf4894e39b664653fb17486be\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `phrases`");
        _db.execSQL("DROP TABLE IF EXISTS `phrase_dictionary`");
        _db.execSQL("DROP TABLE IF EXISTS `phrase_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `essentials`");
        _db.execSQL("DROP TABLE IF EXISTS `essential_dictionary`");
        _db.execSQL("DROP TABLE IF EXISTS `essential_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `essential_categories_dictionary`");
        _db.execSQL("DROP TABLE IF EXISTS `phrase_categories_dictionary`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database on the base class before the tracker starts and before
        // callbacks run, so code reached from them can use it.
        mDatabase = _db;
        // Sets up the tracking state the invalidation tracker needs on this connection; writes
        // made before this call are not reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPhrases = new HashMap<String, TableInfo.Column>(3);
        // TableInfo.Column takes name, declared type, not-null flag and primary-key position; 1
        // marks id as the first key column, while 0 means a column is not in the key.
        _columnsPhrases.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhrases.put("phrase", new TableInfo.Column("phrase", "TEXT", false, 0));
        _columnsPhrases.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        // Both sets are empty, so an existing table that has gained a foreign key or an index
        // would also fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhrases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhrases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhrases = new TableInfo("phrases", _columnsPhrases, _foreignKeysPhrases, _indicesPhrases);
        // Reads the live schema of the table from the database; equals then compares column names,
        // types, nullability and key positions against the expected shape.
        final TableInfo _existingPhrases = TableInfo.read(_db, "phrases");
        if (!_infoPhrases.equals(_existingPhrases)) {
          throw new IllegalStateException("Migration didn't properly handle phrases(com.talvazo.russianintravel.model.entity.Phrases).\n"
                  + " Expected:\n" + _infoPhrases + "\n"
                  + " Found:\n" + _existingPhrases);
        }
        // Five columns expected for phrase_dictionary; a migration that renames or drops sound,
        // for example, fails here.
        final HashMap<String, TableInfo.Column> _columnsPhraseDictionary = new HashMap<String, TableInfo.Column>(5);
        _columnsPhraseDictionary.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhraseDictionary.put("meaning", new TableInfo.Column("meaning", "TEXT", false, 0));
        _columnsPhraseDictionary.put("lang", new TableInfo.Column("lang", "TEXT", false, 0));
        _columnsPhraseDictionary.put("sound", new TableInfo.Column("sound", "TEXT", false, 0));
        _columnsPhraseDictionary.put("phrase_id", new TableInfo.Column("phrase_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhraseDictionary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhraseDictionary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhraseDictionary = new TableInfo("phrase_dictionary", _columnsPhraseDictionary, _foreignKeysPhraseDictionary, _indicesPhraseDictionary);
        final TableInfo _existingPhraseDictionary = TableInfo.read(_db, "phrase_dictionary");
        if (!_infoPhraseDictionary.equals(_existingPhraseDictionary)) {
          throw new IllegalStateException("Migration didn't properly handle phrase_dictionary(com.talvazo.russianintravel.model.entity.PhraseDictionary).\n"
                  + " Expected:\n" + _infoPhraseDictionary + "\n"
                  + " Found:\n" + _existingPhraseDictionary);
        }
        // Eight columns are listed, matching the eight in the phrase_categories CREATE statement;
        // adding a column to one place without the other breaks this check.
        final HashMap<String, TableInfo.Column> _columnsPhraseCategories = new HashMap<String, TableInfo.Column>(8);
        _columnsPhraseCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhraseCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPhraseCategories.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsPhraseCategories.put("essential_cat_ids", new TableInfo.Column("essential_cat_ids", "TEXT", false, 0));
        _columnsPhraseCategories.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsPhraseCategories.put("fade_image", new TableInfo.Column("fade_image", "TEXT", false, 0));
        _columnsPhraseCategories.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        _columnsPhraseCategories.put("status_color", new TableInfo.Column("status_color", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhraseCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhraseCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhraseCategories = new TableInfo("phrase_categories", _columnsPhraseCategories, _foreignKeysPhraseCategories, _indicesPhraseCategories);
        final TableInfo _existingPhraseCategories = TableInfo.read(_db, "phrase_categories");
        if (!_infoPhraseCategories.equals(_existingPhraseCategories)) {
          throw new IllegalStateException("Migration didn't properly handle phrase_categories(com.talvazo.russianintravel.model.entity.PhraseCategories).\n"
                  + " Expected:\n" + _infoPhraseCategories + "\n"
                  + " Found:\n" + _existingPhraseCategories);
        }
        // Essentials mirror phrases: id key, nullable text, and a NOT NULL category_id.
        final HashMap<String, TableInfo.Column> _columnsEssentials = new HashMap<String, TableInfo.Column>(3);
        _columnsEssentials.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEssentials.put("essential", new TableInfo.Column("essential", "TEXT", false, 0));
        _columnsEssentials.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEssentials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEssentials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEssentials = new TableInfo("essentials", _columnsEssentials, _foreignKeysEssentials, _indicesEssentials);
        final TableInfo _existingEssentials = TableInfo.read(_db, "essentials");
        if (!_infoEssentials.equals(_existingEssentials)) {
          throw new IllegalStateException("Migration didn't properly handle essentials(com.talvazo.russianintravel.model.entity.Essentials).\n"
                  + " Expected:\n" + _infoEssentials + "\n"
                  + " Found:\n" + _existingEssentials);
        }
        // Essential meanings mirror phrase meanings, with essential_id as the NOT NULL link
        // column.
        final HashMap<String, TableInfo.Column> _columnsEssentialDictionary = new HashMap<String, TableInfo.Column>(5);
        _columnsEssentialDictionary.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEssentialDictionary.put("meaning", new TableInfo.Column("meaning", "TEXT", false, 0));
        _columnsEssentialDictionary.put("lang", new TableInfo.Column("lang", "TEXT", false, 0));
        _columnsEssentialDictionary.put("sound", new TableInfo.Column("sound", "TEXT", false, 0));
        _columnsEssentialDictionary.put("essential_id", new TableInfo.Column("essential_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEssentialDictionary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEssentialDictionary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEssentialDictionary = new TableInfo("essential_dictionary", _columnsEssentialDictionary, _foreignKeysEssentialDictionary, _indicesEssentialDictionary);
        final TableInfo _existingEssentialDictionary = TableInfo.read(_db, "essential_dictionary");
        if (!_infoEssentialDictionary.equals(_existingEssentialDictionary)) {
          throw new IllegalStateException("Migration didn't properly handle essential_dictionary(com.talvazo.russianintravel.model.entity.EssentialDictionary).\n"
                  + " Expected:\n" + _infoEssentialDictionary + "\n"
                  + " Found:\n" + _existingEssentialDictionary);
        }
        // Five columns for essential_categories, including two nullable image text columns and a
        // NOT NULL priority.
        final HashMap<String, TableInfo.Column> _columnsEssentialCategories = new HashMap<String, TableInfo.Column>(5);
        _columnsEssentialCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEssentialCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEssentialCategories.put("fade_image", new TableInfo.Column("fade_image", "TEXT", false, 0));
        _columnsEssentialCategories.put("single_image", new TableInfo.Column("single_image", "TEXT", false, 0));
        _columnsEssentialCategories.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEssentialCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEssentialCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEssentialCategories = new TableInfo("essential_categories", _columnsEssentialCategories, _foreignKeysEssentialCategories, _indicesEssentialCategories);
        final TableInfo _existingEssentialCategories = TableInfo.read(_db, "essential_categories");
        if (!_infoEssentialCategories.equals(_existingEssentialCategories)) {
          throw new IllegalStateException("Migration didn't properly handle essential_categories(com.talvazo.russianintravel.model.entity.EssentialCategories).\n"
                  + " Expected:\n" + _infoEssentialCategories + "\n"
                  + " Found:\n" + _existingEssentialCategories);
        }
        // Checked in the same order as the CREATE statement lists its columns, though the map
        // lookup makes that order irrelevant to the result.
        final HashMap<String, TableInfo.Column> _columnsEssentialCategoriesDictionary = new HashMap<String, TableInfo.Column>(5);
        _columnsEssentialCategoriesDictionary.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEssentialCategoriesDictionary.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsEssentialCategoriesDictionary.put("lang", new TableInfo.Column("lang", "TEXT", false, 0));
        _columnsEssentialCategoriesDictionary.put("meaning", new TableInfo.Column("meaning", "TEXT", false, 0));
        _columnsEssentialCategoriesDictionary.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEssentialCategoriesDictionary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEssentialCategoriesDictionary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEssentialCategoriesDictionary = new TableInfo("essential_categories_dictionary", _columnsEssentialCategoriesDictionary, _foreignKeysEssentialCategoriesDictionary, _indicesEssentialCategoriesDictionary);
        final TableInfo _existingEssentialCategoriesDictionary = TableInfo.read(_db, "essential_categories_dictionary");
        if (!_infoEssentialCategoriesDictionary.equals(_existingEssentialCategoriesDictionary)) {
          throw new IllegalStateException("Migration didn't properly handle essential_categories_dictionary(com.talvazo.russianintravel.model.entity.EssentialCategoriesDictionary).\n"
                  + " Expected:\n" + _infoEssentialCategoriesDictionary + "\n"
                  + " Found:\n" + _existingEssentialCategoriesDictionary);
        }
        // Last table checked; reaching the end without an exception lets the open continue with
        // the migrated file.
        final HashMap<String, TableInfo.Column> _columnsPhraseCategoriesDictionary = new HashMap<String, TableInfo.Column>(5);
        _columnsPhraseCategoriesDictionary.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhraseCategoriesDictionary.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsPhraseCategoriesDictionary.put("lang", new TableInfo.Column("lang", "TEXT", false, 0));
        _columnsPhraseCategoriesDictionary.put("meaning", new TableInfo.Column("meaning", "TEXT", false, 0));
        _columnsPhraseCategoriesDictionary.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhraseCategoriesDictionary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhraseCategoriesDictionary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhraseCategoriesDictionary = new TableInfo("phrase_categories_dictionary", _columnsPhraseCategoriesDictionary, _foreignKeysPhraseCategoriesDictionary, _indicesPhraseCategoriesDictionary);
        final TableInfo _existingPhraseCategoriesDictionary = TableInfo.read(_db, "phrase_categories_dictionary");
        if (!_infoPhraseCategoriesDictionary.equals(_existingPhraseCategoriesDictionary)) {
          throw new IllegalStateException("Migration didn't properly handle phrase_categories_dictionary(com.talvazo.russianintravel.model.entity.PhraseCategoriesDictionary).\n"
                  + " Expected:\n" + _infoPhraseCategoriesDictionary + "\n"
                  + " Found:\n" + _existingPhraseCategoriesDictionary);
        }
      }
    }, "35543d7bf4894e39b664653fb17486be", "96ebdf278a79a991243cff54b1507b13");
    // Builds the open-helper configuration from the app context and database name, with the
    // callback built above handling create and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration picks the concrete SQLite helper; the delegate logic
    // above stays the same whichever factory is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "phrases","phrase_dictionary","phrase_categories","essentials","essential_dictionary","essential_categories","essential_categories_dictionary","phrase_categories_dictionary");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM that follows do
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the deletes in one transaction means either all eight tables are emptied or, if
      // one statement throws, none of the deletes are kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `phrases`");
      _db.execSQL("DELETE FROM `phrase_dictionary`");
      _db.execSQL("DELETE FROM `phrase_categories`");
      _db.execSQL("DELETE FROM `essentials`");
      _db.execSQL("DELETE FROM `essential_dictionary`");
      _db.execSQL("DELETE FROM `essential_categories`");
      _db.execSQL("DELETE FROM `essential_categories_dictionary`");
      _db.execSQL("DELETE FROM `phrase_categories_dictionary`");
      // Without this mark, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even when a delete throws.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file before it is
      // compacted; the returned cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller had its own transaction
      // open the compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EssentialCategoriesDao essentialCategoriesDao() {
    if (_essentialCategoriesDao != null) {
      return _essentialCategoriesDao;
    } else {
      // Two threads can both see null above; the lock plus the second null check ensures only one
      // DAO instance is built and every caller gets that one.
      synchronized(this) {
        if(_essentialCategoriesDao == null) {
          _essentialCategoriesDao = new EssentialCategoriesDao_Impl(this);
        }
        return _essentialCategoriesDao;
      }
    }
  }

  @Override
  public EssentialDictionaryDao essentialDictionaryDao() {
    if (_essentialDictionaryDao != null) {
      return _essentialDictionaryDao;
    } else {
      synchronized(this) {
        if(_essentialDictionaryDao == null) {
          _essentialDictionaryDao = new EssentialDictionaryDao_Impl(this);
        }
        return _essentialDictionaryDao;
      }
    }
  }

  @Override
  public EssentialsDao essentialsDao() {
    if (_essentialsDao != null) {
      return _essentialsDao;
    } else {
      synchronized(this) {
        if(_essentialsDao == null) {
          _essentialsDao = new EssentialsDao_Impl(this);
        }
        return _essentialsDao;
      }
    }
  }

  @Override
  public PhraseCategoriesDao phraseCategoriesDao() {
    if (_phraseCategoriesDao != null) {
      return _phraseCategoriesDao;
    } else {
      synchronized(this) {
        if(_phraseCategoriesDao == null) {
          _phraseCategoriesDao = new PhraseCategoriesDao_Impl(this);
        }
        return _phraseCategoriesDao;
      }
    }
  }

  @Override
  public PhraseDictionaryDao phraseDictionaryDao() {
    if (_phraseDictionaryDao != null) {
      return _phraseDictionaryDao;
    } else {
      synchronized(this) {
        if(_phraseDictionaryDao == null) {
          _phraseDictionaryDao = new PhraseDictionaryDao_Impl(this);
        }
        return _phraseDictionaryDao;
      }
    }
  }

  @Override
  public PhrasesDao phrasesDao() {
    if (_phrasesDao != null) {
      return _phrasesDao;
    } else {
      synchronized(this) {
        if(_phrasesDao == null) {
          _phrasesDao = new PhrasesDao_Impl(this);
        }
        return _phrasesDao;
      }
    }
  }

  @Override
  public EssentialCategoriesDictionaryDao essentialCategoriesDictionaryDao() {
    if (_essentialCategoriesDictionaryDao != null) {
      return _essentialCategoriesDictionaryDao;
    } else {
      synchronized(this) {
        if(_essentialCategoriesDictionaryDao == null) {
          _essentialCategoriesDictionaryDao = new EssentialCategoriesDictionaryDao_Impl(this);
        }
        return _essentialCategoriesDictionaryDao;
      }
    }
  }

  @Override
  public PhraseCategoriesDictionaryDao phraseCategoriesDictionaryDao() {
    if (_phraseCategoriesDictionaryDao != null) {
      return _phraseCategoriesDictionaryDao;
    } else {
      synchronized(this) {
        if(_phraseCategoriesDictionaryDao == null) {
          _phraseCategoriesDictionaryDao = new PhraseCategoriesDictionaryDao_Impl(this);
        }
        return _phraseCategoriesDictionaryDao;
      }
    }
  }
}
