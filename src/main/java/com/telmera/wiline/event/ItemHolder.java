/*
 * Builds a TrackModel from a title, artist and cover bitmap at construction and returns that same
 * model from its getter.
 */
package com.telmera.wiline.event;

import android.graphics.Bitmap;

import com.telmera.wiline.animation.TrackModel;

public class ItemHolder {
    private TrackModel item;

    public ItemHolder(String title, String artist, Bitmap cover) {
        item = new TrackModel(title, artist, cover);
    }

    public TrackModel getItem() {
        return item;
    }
}
