package com.telmera.wiline.event;

/**
 * Carries whether the player panel is shown, which is fixed when the event is built.
 */
public class PlayerPanelShown {
    private boolean shown;

    public PlayerPanelShown(boolean shown) {
        this.shown = shown;
    }

    public boolean getShown() {
        return shown;
    }
}
