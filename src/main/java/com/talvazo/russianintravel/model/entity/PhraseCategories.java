/*
 * Room maps each phrase_categories row to one of these objects through the setters, with id as the
 * primary key, and Serializable lets a whole row travel in an Intent extra. Only id, image,
 * fade_image and essential_cat_ids have getters here; the data test reads fade_image back, for
 * example emergency_fade.png for category 3.
 */
package com.talvazo.russianintravel.model.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "phrase_categories")
public class PhraseCategories implements Serializable {

    @PrimaryKey
    private int id;
    private String name;
    private String image;
    /**
     * A single text column for the linked essential category ids. In the screen tests, a category
     * that has them shows one labelled button per essential category, and one without them hides
     * the buttons.
     */
    private String essential_cat_ids;
    private String color;
    private String fade_image;
    private int priority;
    private String status_color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEssential_cat_ids() {
        return essential_cat_ids;
    }

    public void setEssential_cat_ids(String essential_cat_ids) {
        this.essential_cat_ids = essential_cat_ids;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFade_image() {
        return fade_image;
    }

    public void setFade_image(String fade_image) {
        this.fade_image = fade_image;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }
}
