/*
 * One phrases row, keyed by id and linked to its category by category_id. The data test checks
 * that a random pick's id is among the ids of its own category.
 */
package com.talvazo.russianintravel.model.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "phrases")
public class Phrases {

    @PrimaryKey
    private int id;
    private String phrase;
    private int category_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }
}
