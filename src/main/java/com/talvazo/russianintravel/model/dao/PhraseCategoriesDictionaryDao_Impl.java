/*
 * Implements PhraseCategoriesDictionaryDao by building SQL with one placeholder per category id
 * and one for the language, binding them in that order, and copying every result row into a
 * PhraseCategoriesDictionary. The pooled query and its cursor are released in a finally block
 * whatever happens while mapping.
 */
package com.talvazo.russianintravel.model.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.talvazo.russianintravel.model.entity.PhraseCategoriesDictionary;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhraseCategoriesDictionaryDao_Impl implements PhraseCategoriesDictionaryDao {
  private final RoomDatabase __db;

  public PhraseCategoriesDictionaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<PhraseCategoriesDictionary> getPhraseCDList(final List<Integer> categoriesId,
      final String originLang) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM phrase_categories_dictionary WHERE category_id in (");
    // A null list throws NullPointerException before any query is acquired. With ids [6, 8] the
    // SQL holds three placeholders and the argument count is 3.
    final int _inputSize = categoriesId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND lang = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY priority");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Ids fill positions 1 to n in list order; a null id is bound as NULL and matches nothing.
    int _argIndex = 1;
    for (Integer _item : categoriesId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // After the id loop the language position is fixed at n + 1: 3 for two ids, 1 for an empty
    // list.
    _argIndex = 1 + _inputSize;
    if (originLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originLang);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfLang = _cursor.getColumnIndexOrThrow("lang");
      final int _cursorIndexOfMeaning = _cursor.getColumnIndexOrThrow("meaning");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      // Rows arrive ordered by priority and the list keeps that order; it is empty rather than
      // null when nothing matches.
      final List<PhraseCategoriesDictionary> _result = new ArrayList<PhraseCategoriesDictionary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhraseCategoriesDictionary _item_1;
        _item_1 = new PhraseCategoriesDictionary();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final int _tmpCategory_id;
        _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
        _item_1.setCategory_id(_tmpCategory_id);
        final String _tmpLang;
        _tmpLang = _cursor.getString(_cursorIndexOfLang);
        _item_1.setLang(_tmpLang);
        final String _tmpMeaning;
        _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
        _item_1.setMeaning(_tmpMeaning);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item_1.setPriority(_tmpPriority);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
