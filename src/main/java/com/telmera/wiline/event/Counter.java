/*
 * Holds one int count, set at construction and readable only through its getter.
 */
package com.telmera.wiline.event;

public class Counter {
    private int count;

    public Counter(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
