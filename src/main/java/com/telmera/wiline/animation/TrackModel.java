/*
 * Immutable record of a track's title, artist and cover image, set once through the constructor
 * and read through getters.
 */
package com.telmera.wiline.animation;

import android.graphics.Bitmap;

/**
 * Fields are final and have no setters; the Bitmap reference is stored as given.
 */
public class TrackModel {
    private final String mTitle;
    private final String mArtist;
    private final Bitmap mCover;

    public TrackModel(String title, String artist, Bitmap cover) {
        this.mTitle = title;
        this.mArtist = artist;
        this.mCover = cover;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getArtist() {
        return mArtist;
    }

    public Bitmap getCover() {
        return mCover;
    }

    @Override
    public String toString() {
        // Title and artist are wrapped in single quotes, and a null prints as null. The cover
        // appears as the Bitmap's own toString text, not its pixels.
        return "TrackModel{" +
                "mCover=" + mCover +
                ", mTitle='" + mTitle + '\'' +
                ", mArtist='" + mArtist + '\'' +
                '}';
    }
}
