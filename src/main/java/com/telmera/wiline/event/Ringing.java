package com.telmera.wiline.event;

/**
 * Carries the ringing state, which is fixed when the event is built.
 */
public class Ringing {
    private boolean ringing;

    public Ringing(boolean ringing) {
        this.ringing = ringing;
    }

    public boolean getRinging() {
        return ringing;
    }
}
