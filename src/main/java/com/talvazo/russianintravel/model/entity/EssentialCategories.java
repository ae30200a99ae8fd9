/*
 * Room maps each essential_categories row to one of these objects through the setters, with id as
 * the primary key. Being Serializable lets a whole category travel in an Intent extra, which the
 * category screen test reads back under the key ESSENTIAL_CAT and casts to this type.
 */
package com.talvazo.russianintravel.model.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "essential_categories")
public class EssentialCategories implements Serializable {

    @PrimaryKey
    private int id;
    private String name;
    private String fade_image;
    private String single_image;
    private int priority;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFade_image() {
        return fade_image;
    }

    public void setFade_image(String fade_image) {
        this.fade_image = fade_image;
    }

    public String getSingle_image() {
        return single_image;
    }

    public void setSingle_image(String single_image) {
        this.single_image = single_image;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
