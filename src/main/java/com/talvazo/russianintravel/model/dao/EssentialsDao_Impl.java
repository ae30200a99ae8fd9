/*
 * Implements EssentialsDao by binding the category id, reading the single selected id column and
 * returning the ids as a list.
 */
package com.talvazo.russianintravel.model.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EssentialsDao_Impl implements EssentialsDao {
  private final RoomDatabase __db;

  public EssentialsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Integer> getEssentialsId(final int categoryId) {
    final String _sql = "SELECT id FROM essentials WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Only id is selected, so it is column 0; a NULL id is added as a null element rather than
        // read with getInt.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading fails; an unknown
      // category gives an empty list.
      _cursor.close();
      _statement.release();
    }
  }
}
