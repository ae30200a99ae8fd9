/*
 * Room query returning the ids of essentials rows that belong to one category.
 */
package com.talvazo.russianintravel.model.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface EssentialsDao {
    @Query("SELECT id FROM essentials WHERE category_id = :categoryId")
    List<Integer> getEssentialsId(int categoryId);
}
