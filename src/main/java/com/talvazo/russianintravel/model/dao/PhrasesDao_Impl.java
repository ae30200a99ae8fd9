/*
 * Runs the two phrases queries against the RoomDatabase held in __db: one collects the ids of a
 * category's phrases, and the other maps one randomly ordered row to a Phrases object. Each method
 * acquires a statement and binds its arguments, then reads the cursor. A finally block closes the
 * cursor and releases the statement, so both are freed even when reading throws.
 */
package com.talvazo.russianintravel.model.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talvazo.russianintravel.model.entity.Phrases;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the PhrasesDao queries on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhrasesDao_Impl implements PhrasesDao {
  private final RoomDatabase __db;

  public PhrasesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Integer> getPhrasesId(final int categoryId) {
    final String _sql = "SELECT id FROM phrases WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Reads column 0, the only column selected. A NULL id is added as null rather than skipped,
      // so the list is as long as the row count.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Phrases getPhrase() {
    final String _sql = "SELECT * FROM phrases ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the table's column order does not matter, and a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhrase = _cursor.getColumnIndexOrThrow("phrase");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final Phrases _result;
      // An empty table yields null.
      if(_cursor.moveToFirst()) {
        _result = new Phrases();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPhrase;
        _tmpPhrase = _cursor.getString(_cursorIndexOfPhrase);
        _result.setPhrase(_tmpPhrase);
        final int _tmpCategory_id;
        _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategory_id(_tmpCategory_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
