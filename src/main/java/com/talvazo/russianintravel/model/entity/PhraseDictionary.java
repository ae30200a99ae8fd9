/*
 * Holds one translation of a phrase, with id as the primary key and phrase_id linking it to its
 * Phrases row. PhraseDictionaryDao_Impl.readRows fills every field through the setters, and the
 * data test reads them back as, for example, 1 english Hello phrases/en/hello.wav.
 */
package com.talvazo.russianintravel.model.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "phrase_dictionary")
public class PhraseDictionary {

    @PrimaryKey
    private int id;
    private String meaning;
    private String lang;
    private String sound;
    private int phrase_id;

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

    public int getPhrase_id() {
        return phrase_id;
    }

    public void setPhrase_id(int phrase_id) {
        this.phrase_id = phrase_id;
    }
}
