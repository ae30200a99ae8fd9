/*
 * Room reads of phrase_categories rows: all of them in priority order, or one by id.
 */
package com.talvazo.russianintravel.model.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.talvazo.russianintravel.model.entity.PhraseCategories;

import java.util.List;

@Dao
public interface PhraseCategoriesDao {
    @Query("SELECT * FROM phrase_categories ORDER BY priority")
    List<PhraseCategories> getPhraseCategories();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM phrase_categories WHERE id = :id")
    PhraseCategories getSinglePhraseCategories(int id);
}
