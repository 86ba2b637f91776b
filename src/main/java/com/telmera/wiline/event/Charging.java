package com.telmera.wiline.event;

/**
 * Carries whether external power is connected, fixed when the event is built.
 */
public class Charging {
    private boolean charging;

    public Charging(boolean charging) {
        this.charging = charging;
    }

    public boolean getCharging() {
        return charging;
    }
}
