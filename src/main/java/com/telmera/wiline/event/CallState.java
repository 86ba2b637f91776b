package com.telmera.wiline.event;

/**
 * Carries a call state and the caller's name, both fixed when it is built.
 */
public class CallState {
    private int state;
    private String callerName;

    public CallState(int state, String callerName) {
        this.state = state;
        this.callerName = callerName;
    }

    public int getState() {
        return state;
    }

    public String getCallerName() {
        return callerName;
    }
}
