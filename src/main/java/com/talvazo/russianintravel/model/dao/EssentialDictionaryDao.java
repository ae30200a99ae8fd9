/*
 * Room read of essential_dictionary rows for a set of essential ids in two languages.
 */
package com.talvazo.russianintravel.model.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.talvazo.russianintravel.model.entity.EssentialDictionary;

import java.util.List;

@Dao
public interface EssentialDictionaryDao {
    /**
     * Rows in either language come back together, with no ORDER BY.
     */
    @Query("SELECT * FROM essential_dictionary WHERE essential_id in (:essentialsId) AND (lang = :originLang OR lang = :destinationLang)")
    List<EssentialDictionary> getEssentialDictionaries(List<Integer> essentialsId, String originLang, String destinationLang);
}
