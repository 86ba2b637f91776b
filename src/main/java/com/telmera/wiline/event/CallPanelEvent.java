package com.telmera.wiline.event;

/**
 * Carries the call panel's enabled flag, caller text, label and call state, all fixed when the
 * event is built.
 */
public class CallPanelEvent {
    private boolean enabled;
    private String text;
    private String label;
    private int state;

    public CallPanelEvent(boolean enabled, String text, String label, int state) {
        this.enabled = enabled;
        this.text = text;
        this.label = label;
        this.state = state;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public int getState() {
        return state;
    }
}
