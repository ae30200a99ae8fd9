/*
 * Holds one translated title of a phrase category: category_id links it to a category row, lang
 * names the language of meaning, and id is the primary key. meaning is the only field callers can
 * read back.
 */
package com.talvazo.russianintravel.model.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "phrase_categories_dictionary")
public class PhraseCategoriesDictionary {

    @PrimaryKey
    private int id;
    private int category_id;
    private String lang;
    private String meaning;
    private int priority;

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
