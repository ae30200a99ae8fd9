/*
 * Room read of phrase_categories_dictionary rows for the given category ids in one language.
 */
package com.talvazo.russianintravel.model.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.talvazo.russianintravel.model.entity.PhraseCategoriesDictionary;

import java.util.List;

@Dao
public interface PhraseCategoriesDictionaryDao {
    /**
     * Ordered by priority; a null language matches no row.
     */
    @Query("SELECT * FROM phrase_categories_dictionary WHERE category_id in (:categoriesId) AND lang = :originLang ORDER BY priority")
    List<PhraseCategoriesDictionary> getPhraseCDList(List<Integer> categoriesId, String originLang);
}
