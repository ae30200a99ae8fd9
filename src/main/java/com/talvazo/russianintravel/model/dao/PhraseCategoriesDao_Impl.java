/*
 * Implements PhraseCategoriesDao: each method acquires a pooled RoomSQLiteQuery, runs it on the
 * shared RoomDatabase, and copies the eight columns of each row into a PhraseCategories through
 * its setters. The list method maps every row. The single-row method maps at most the first row
 * and returns null when there is none. Both close the cursor and release the query in a finally
 * block.
 */
package com.talvazo.russianintravel.model.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talvazo.russianintravel.model.entity.PhraseCategories;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhraseCategoriesDao_Impl implements PhraseCategoriesDao {
  // Database handle given at construction and used for every query.
  private final RoomDatabase __db;

  public PhraseCategoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<PhraseCategories> getPhraseCategories() {
    final String _sql = "SELECT * FROM phrase_categories ORDER BY priority";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All eight column positions are resolved by name once; a renamed or missing column throws
      // here rather than inside the loop.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      // essential_cat_ids is copied as a raw string; this class does not split it into ids.
      final int _cursorIndexOfEssentialCatIds = _cursor.getColumnIndexOrThrow("essential_cat_ids");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfFadeImage = _cursor.getColumnIndexOrThrow("fade_image");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfStatusColor = _cursor.getColumnIndexOrThrow("status_color");
      // Sized to the row count; an empty table gives an empty list.
      final List<PhraseCategories> _result = new ArrayList<PhraseCategories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhraseCategories _item;
        // A fresh object for each row, so list entries never share state.
        _item = new PhraseCategories();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpEssential_cat_ids;
        _tmpEssential_cat_ids = _cursor.getString(_cursorIndexOfEssentialCatIds);
        _item.setEssential_cat_ids(_tmpEssential_cat_ids);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpFade_image;
        _tmpFade_image = _cursor.getString(_cursorIndexOfFadeImage);
        _item.setFade_image(_tmpFade_image);
        final int _tmpPriority;
        // Only id and priority are read as int; every other column is copied as the string the
        // cursor returns.
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final String _tmpStatus_color;
        _tmpStatus_color = _cursor.getString(_cursorIndexOfStatusColor);
        _item.setStatus_color(_tmpStatus_color);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns the query object to the pool; keep
      // no reference to it after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PhraseCategories getSinglePhraseCategories(final int id) {
    // Same column mapping as the list query, but filtered to a single id.
    final String _sql = "SELECT * FROM phrase_categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is the only argument, bound as a long at position 1.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfEssentialCatIds = _cursor.getColumnIndexOrThrow("essential_cat_ids");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfFadeImage = _cursor.getColumnIndexOrThrow("fade_image");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfStatusColor = _cursor.getColumnIndexOrThrow("status_color");
      final PhraseCategories _result;
      // moveToFirst is false on an empty result, which makes the method return null; if several
      // rows ever shared the id, only the first would be mapped.
      if(_cursor.moveToFirst()) {
        _result = new PhraseCategories();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpEssential_cat_ids;
        _tmpEssential_cat_ids = _cursor.getString(_cursorIndexOfEssentialCatIds);
        _result.setEssential_cat_ids(_tmpEssential_cat_ids);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _result.setColor(_tmpColor);
        final String _tmpFade_image;
        _tmpFade_image = _cursor.getString(_cursorIndexOfFadeImage);
        _result.setFade_image(_tmpFade_image);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _result.setPriority(_tmpPriority);
        final String _tmpStatus_color;
        _tmpStatus_color = _cursor.getString(_cursorIndexOfStatusColor);
        _result.setStatus_color(_tmpStatus_color);
      } else {
        // Callers must null-check the result, because no match does not throw.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
