/*
 * Room read of essential_categories_dictionary rows, mapped to EssentialCategoriesDictionary
 * objects.
 */
package com.talvazo.russianintravel.model.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.talvazo.russianintravel.model.entity.EssentialCategoriesDictionary;

import java.util.List;

@Dao
public interface EssentialCategoriesDictionaryDao {
    /**
     * Filters by the category id list and one language, then sorts by priority; a null language
     * matches nothing.
     */
    @Query("SELECT * FROM essential_categories_dictionary WHERE category_id in (:categoriesId) AND lang = :originLang ORDER BY priority")
    List<EssentialCategoriesDictionary> getEssentialCDList(List<Integer> categoriesId, String originLang);
}
