package com.telmera.wiline.event;

/**
 * Carries one boolean, which is fixed when the event is built.
 */
public class Flag {
    private boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
