package com.telmera.wiline.event;

/**
 * Carries one text value, which is fixed when the event is built.
 */
public class Title {
    private String text;

    public Title(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
