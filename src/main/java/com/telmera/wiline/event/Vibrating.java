/*
 * Holds one vibrating flag, fixed at construction, with no setter to change it.
 */
package com.telmera.wiline.event;

public class Vibrating {
    private boolean vibrating;

    public Vibrating(boolean vibrating) {
        this.vibrating = vibrating;
    }

    public boolean getVibrating() {
        return vibrating;
    }
}
