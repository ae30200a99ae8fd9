package com.talvazo.russianintravel.model.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.talvazo.russianintravel.model.entity.Phrases;

import java.util.List;

/**
 * Query only.
 */
@Dao
public interface PhrasesDao {
    /**
     * An unknown category gives an empty list.
     */
    @Query("SELECT id FROM phrases WHERE category_id = :categoryId")
    List<Integer> getPhrasesId(int categoryId);

    /**
     * The phrase featured on the home screen, picked at random on each call.
     */
    @Query("SELECT * FROM phrases ORDER BY RANDOM() LIMIT 1")
    Phrases getPhrase();
}
