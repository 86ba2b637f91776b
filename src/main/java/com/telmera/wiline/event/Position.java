package com.telmera.wiline.event;

/**
 * Carries one index, which is fixed when the event is built.
 */
public class Position {
    private int index = 0;

    public Position(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
