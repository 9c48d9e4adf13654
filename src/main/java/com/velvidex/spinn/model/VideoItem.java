/*
 * Holds one promoted video, read by Gson with the JSON key link filling videoUrl. getVideoUrl and
 * getLink both return that field, so setVideoUrl changes both.
 */
package com.velvidex.spinn.model;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's promoted videos; position is set by the list screen, not sent.
 */
public class VideoItem {

    /**
     * Has no setter, so only Gson ever fills it.
     */
    private String id;

    private String title;

    private String thumbnail;

    private String views;

    /**
     * Renaming this key changes what both getVideoUrl and getLink return.
     */
    @SerializedName("link")
    private String videoUrl;

    private String position;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * The row shows the link under this name; it is the same value as getVideoUrl.
     */
    public String getLink() {
        return videoUrl;
    }
}
