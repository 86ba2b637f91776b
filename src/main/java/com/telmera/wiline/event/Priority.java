package com.telmera.wiline.event;

/**
 * Carries one priority value, fixed when the event is built.
 */
public class Priority {
    private int priority;

    public Priority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
