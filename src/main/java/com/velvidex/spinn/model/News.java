/*
 * Holds one news entry with getters and setters for its title, image and date.
 */
package com.velvidex.spinn.model;

/**
 * One news entry; date is "/Date(millis)/".
 */
public class News {

    private String title;

    private String image;

    /**
     * Kept as the raw "/Date(millis)/" text; the number between the parentheses must be extracted
     * before it can be formatted.
     */
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The news row reads the title under this name.
     */
    public String getNews() {
        // Same value as getTitle, so setTitle also changes what this returns.
        return title;
    }
}
