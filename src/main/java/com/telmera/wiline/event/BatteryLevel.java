package com.telmera.wiline.event;

/**
 * Carries one battery level, which is fixed when the event is built.
 */
public class BatteryLevel {
    private int level = 0;

    public BatteryLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
