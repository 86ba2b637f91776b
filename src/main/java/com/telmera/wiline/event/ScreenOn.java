package com.telmera.wiline.event;

/**
 * Carries whether the screen is on, which is fixed when the event is built.
 */
public class ScreenOn {
    private boolean screenOn;

    public ScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public boolean getScreenOn() {
        return screenOn;
    }
}
