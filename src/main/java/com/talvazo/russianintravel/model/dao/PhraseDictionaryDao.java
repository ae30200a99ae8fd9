/*
 * Room reads of phrase_dictionary rows in two languages, either for a list of phrase ids or for
 * one phrase id.
 */
package com.talvazo.russianintravel.model.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.talvazo.russianintravel.model.entity.PhraseDictionary;

import java.util.List;

@Dao
public interface PhraseDictionaryDao {
    @Query("SELECT * FROM phrase_dictionary WHERE phrase_id in (:phrasesId) AND (lang = :originLang OR lang = :destinationLang)")
    List<PhraseDictionary> getPhraseDictionaries(List<Integer> phrasesId, String originLang, String destinationLang);

    /**
     * Single-id form; it returns a list because each of the two languages can match rows.
     */
    @Query("SELECT * FROM phrase_dictionary WHERE phrase_id = :phraseId AND (lang = :originLang OR lang = :destinationLang)")
    List<PhraseDictionary> getPhraseDictionary(int phraseId, String originLang, String destinationLang);
}
