package com.telmera.wiline.event;

/**
 * Carries the id of the screen to switch to, fixed when the event is built.
 */
public class ScreenSwitch {
    private int screen;

    public ScreenSwitch(int screen) {
        this.screen = screen;
    }

    public int getScreen() {
        return screen;
    }
}
