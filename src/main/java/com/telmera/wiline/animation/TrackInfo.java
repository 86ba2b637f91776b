/*
 * Plain mutable holder for a track's title, artist and album. The setters return the same object,
 * so calls can be chained, as in new TrackInfo().setTitle(t).setArtist(a). The no-argument
 * constructor leaves all three fields null.
 */
package com.telmera.wiline.animation;

public class TrackInfo {

    private String title;
    private String artist;
    private String album;

    public TrackInfo() {
    }

    public TrackInfo(String title, String artist, String album) {
        this.title = title;
        this.artist = artist;
        this.album = album;
    }

    public String getTitle() {
        return title;
    }

    public TrackInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public TrackInfo setArtist(String artist) {
        this.artist = artist;
        return this;
    }


    public TrackInfo setAlbum(String album) {
        this.album = album;
        return this;
    }
}
