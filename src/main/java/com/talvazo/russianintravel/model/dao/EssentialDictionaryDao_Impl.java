/*
 * Implements EssentialDictionaryDao by building SQL with one placeholder per essential id followed
 * by two language placeholders. It binds the ids, then the origin language, then the destination
 * language, and maps each row into an EssentialDictionary. The pooled query and cursor are
 * released in a finally block even when mapping throws.
 */
package com.talvazo.russianintravel.model.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.talvazo.russianintravel.model.entity.EssentialDictionary;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EssentialDictionaryDao_Impl implements EssentialDictionaryDao {
  private final RoomDatabase __db;

  public EssentialDictionaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<EssentialDictionary> getEssentialDictionaries(final List<Integer> essentialsId,
      final String originLang, final String destinationLang) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM essential_dictionary WHERE essential_id in (");
    // A null list throws NullPointerException here. For ids [2, 5] the text ends in "(?,?) AND
    // (lang = ? OR lang = ?)" and the argument count is 4.
    final int _inputSize = essentialsId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (lang = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR lang = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Ids take positions 1 to n in list order; a null id is bound as NULL and matches no row.
    int _argIndex = 1;
    for (Integer _item : essentialsId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The origin language goes at 1 + n and the destination at 2 + n, in the order of the two lang
    // placeholders; with ids [2, 5] these are positions 3 and 4.
    _argIndex = 1 + _inputSize;
    if (originLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originLang);
    }
    _argIndex = 1 + _inputSize + 1;
    // If both languages are null, no row matches. If only one is null, only rows in the other
    // language return. Equal languages return rows in that one language.
    if (destinationLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationLang);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMeaning = _cursor.getColumnIndexOrThrow("meaning");
      final int _cursorIndexOfLang = _cursor.getColumnIndexOrThrow("lang");
      final int _cursorIndexOfSound = _cursor.getColumnIndexOrThrow("sound");
      final int _cursorIndexOfEssentialId = _cursor.getColumnIndexOrThrow("essential_id");
      // Rows for both languages share one list, so each item's lang field is what tells origin
      // rows from destination rows.
      final List<EssentialDictionary> _result = new ArrayList<EssentialDictionary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EssentialDictionary _item_1;
        _item_1 = new EssentialDictionary();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpMeaning;
        _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
        _item_1.setMeaning(_tmpMeaning);
        final String _tmpLang;
        _tmpLang = _cursor.getString(_cursorIndexOfLang);
        _item_1.setLang(_tmpLang);
        final String _tmpSound;
        _tmpSound = _cursor.getString(_cursorIndexOfSound);
        _item_1.setSound(_tmpSound);
        final int _tmpEssential_id;
        _tmpEssential_id = _cursor.getInt(_cursorIndexOfEssentialId);
        _item_1.setEssential_id(_tmpEssential_id);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
