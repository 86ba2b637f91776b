package com.telmera.wiline.event;

/**
 * Carries the formatted elapsed call time, which is fixed when the event is built.
 */
public class ElapsedTime {
    private String text;

    public ElapsedTime(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
