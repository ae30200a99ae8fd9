/*
 * Implements EssentialCategoriesDao by running each SQL text through the shared RoomDatabase and
 * copying every cursor row into a new EssentialCategories through its setters. Each method takes a
 * pooled RoomSQLiteQuery, binds its arguments, and reads the cursor to the end. It then closes the
 * cursor and releases the query in a finally block, so the pooled query goes back even when column
 * lookup or mapping throws.
 */
package com.talvazo.russianintravel.model.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.talvazo.russianintravel.model.entity.EssentialCategories;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EssentialCategoriesDao_Impl implements EssentialCategoriesDao {
  // Database handle passed in at construction; every query in this class runs through it.
  private final RoomDatabase __db;

  public EssentialCategoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<EssentialCategories> getEssentialCategories() {
    final String _sql = "SELECT * FROM essential_categories ORDER BY priority";
    // The text has no placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the order of columns in
      // the table does not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFadeImage = _cursor.getColumnIndexOrThrow("fade_image");
      final int _cursorIndexOfSingleImage = _cursor.getColumnIndexOrThrow("single_image");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      // Capacity is the row count, so the list does not grow while it fills; an empty table yields
      // an empty list, never null.
      final List<EssentialCategories> _result = new ArrayList<EssentialCategories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EssentialCategories _item;
        _item = new EssentialCategories();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpFade_image;
        _tmpFade_image = _cursor.getString(_cursorIndexOfFadeImage);
        _item.setFade_image(_tmpFade_image);
        final String _tmpSingle_image;
        _tmpSingle_image = _cursor.getString(_cursorIndexOfSingleImage);
        _item.setSingle_image(_tmpSingle_image);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool; the statement must not
      // be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // The SQL is built at call time because the number of placeholders depends on the array length.
  @Override
  public List<EssentialCategories> getEssentialCategories(final Integer[] categoriesId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM essential_categories WHERE id in (");
    // A null array throws NullPointerException here, before any query is acquired. For ids {3, 7}
    // the text becomes "... WHERE id in (?,?)".
    final int _inputSize = categoriesId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions are 1-based, so array element i goes to position i + 1. A null element is
    // bound as NULL, which equals no id.
    int _argIndex = 1;
    for (Integer _item : categoriesId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFadeImage = _cursor.getColumnIndexOrThrow("fade_image");
      final int _cursorIndexOfSingleImage = _cursor.getColumnIndexOrThrow("single_image");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final List<EssentialCategories> _result = new ArrayList<EssentialCategories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EssentialCategories _item_1;
        _item_1 = new EssentialCategories();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpFade_image;
        _tmpFade_image = _cursor.getString(_cursorIndexOfFadeImage);
        _item_1.setFade_image(_tmpFade_image);
        final String _tmpSingle_image;
        _tmpSingle_image = _cursor.getString(_cursorIndexOfSingleImage);
        _item_1.setSingle_image(_tmpSingle_image);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item_1.setPriority(_tmpPriority);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
