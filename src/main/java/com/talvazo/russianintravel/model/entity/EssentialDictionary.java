/*
 * Holds one translation of an essential item, with id as the primary key: essential_id links the
 * row to its item, lang names the language, meaning holds the text and sound is returned by
 * getSound. A query for two languages can give up to two rows per item, and the data test gets one
 * row when one language is null.
 */
package com.talvazo.russianintravel.model.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "essential_dictionary")
public class EssentialDictionary {

    @PrimaryKey
    private int id;
    private String meaning;
    private String lang;
    private String sound;
    private int essential_id;

    public void setId(int id) {
        this.id = id;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public int getEssential_id() {
        return essential_id;
    }

    public void setEssential_id(int essential_id) {
        this.essential_id = essential_id;
    }
}
