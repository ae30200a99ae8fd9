/*
 * Runs both phrase_dictionary lookups: it builds SQL with one ? per argument, binds the arguments
 * in the order the placeholders appear, queries the RoomDatabase it was given and turns each
 * cursor row into a PhraseDictionary. The two queries share bindLanguages for the two language
 * slots that end each statement, and readRows for the mapping and cleanup. A change to the
 * language clause or the column set is therefore made once, but the placeholder count in each
 * query must still match what is bound. With no ORDER BY, rows come back in whatever order SQLite
 * gives.
 */
package com.talvazo.russianintravel.model.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.talvazo.russianintravel.model.entity.PhraseDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the PhraseDictionaryDao queries on the calling thread and returns one object per row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhraseDictionaryDao_Impl implements PhraseDictionaryDao {
  private final RoomDatabase __db;

  public PhraseDictionaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<PhraseDictionary> getPhraseDictionaries(final List<Integer> phrasesId,
      final String originLang, final String destinationLang) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM phrase_dictionary WHERE phrase_id in (");
    // appendPlaceholders writes one ? per id, so ids [1, 5] give "phrase_id in (?,?) AND (lang = ?
    // OR lang = ?)".
    final int _inputSize = phrasesId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (lang = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR lang = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The ids plus the two language slots: two ids give 4 arguments, which must equal the
    // placeholders written above.
    final int _argCount = 0 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding is 1-based, and a null element binds SQL NULL, which equals no phrase_id and so adds
    // no row.
    for (Integer _item : phrasesId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The languages come after the ids, so with two ids they take slots 3 and 4.
    _argIndex = 1 + _inputSize;
    bindLanguages(_statement, _argIndex, originLang, destinationLang);
    // readRows closes the cursor and releases the statement, so neither may be used after this
    // call.
    return readRows(__db.query(_statement), _statement);
  }

  @Override
  public List<PhraseDictionary> getPhraseDictionary(final int phraseId, final String originLang,
      final String destinationLang) {
    final String _sql = "SELECT * FROM phrase_dictionary WHERE phrase_id = ? AND (lang = ? OR lang = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, phraseId);
    // Slot 1 holds the phrase id, so the origin and destination languages take slots 2 and 3.
    _argIndex = 2;
    bindLanguages(_statement, _argIndex, originLang, destinationLang);
    return readRows(__db.query(_statement), _statement);
  }

  /**
   * Binds the origin language at _argIndex and the destination language right after it. A null
   * language binds SQL NULL, which matches no row.
   */
  private static void bindLanguages(final RoomSQLiteQuery _statement, final int _argIndex,
      final String originLang, final String destinationLang) {
    if (originLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originLang);
    }
    if (destinationLang == null) {
      _statement.bindNull(_argIndex + 1);
    } else {
      _statement.bindString(_argIndex + 1, destinationLang);
    }
  }

  private static List<PhraseDictionary> readRows(final Cursor _cursor,
      final RoomSQLiteQuery _statement) {
    try {
      // Each column position is looked up by name once, before the loop. A missing column throws
      // here, and the finally block still closes and releases.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMeaning = _cursor.getColumnIndexOrThrow("meaning");
      final int _cursorIndexOfLang = _cursor.getColumnIndexOrThrow("lang");
      final int _cursorIndexOfSound = _cursor.getColumnIndexOrThrow("sound");
      final int _cursorIndexOfPhraseId = _cursor.getColumnIndexOrThrow("phrase_id");
      // getCount only presizes the list, so a query with no matches returns an empty list, not
      // null.
      final List<PhraseDictionary> _result = new ArrayList<PhraseDictionary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhraseDictionary _item_1;
        _item_1 = new PhraseDictionary();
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
        final int _tmpPhrase_id;
        _tmpPhrase_id = _cursor.getInt(_cursorIndexOfPhraseId);
        _item_1.setPhrase_id(_tmpPhrase_id);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
