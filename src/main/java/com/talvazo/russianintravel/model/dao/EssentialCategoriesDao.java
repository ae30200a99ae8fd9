/*
 * Room reads of essential_categories rows, mapped to EssentialCategories objects; both queries
 * only select and never write.
 */
package com.talvazo.russianintravel.model.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.talvazo.russianintravel.model.entity.EssentialCategories;

import java.util.List;

@Dao
public interface EssentialCategoriesDao {
    /**
     * Every row of the table, lowest priority value first.
     */
    @Query("SELECT * FROM essential_categories ORDER BY priority")
    List<EssentialCategories> getEssentialCategories();
    @Query("SELECT * FROM essential_categories WHERE id in (:categoriesId)")
    List<EssentialCategories> getEssentialCategories(Integer[] categoriesId);
}
