/*
 * Keeps one FullScreenView in a static field that any code can set or fetch; it is null until
 * setPanel runs.
 */
package com.telmera.wiline.controller2;

import com.telmera.wiline.view.overlay.FullScreenView;

public class PanelHolder {

    private static FullScreenView panel;

    public static FullScreenView getPanel() {
        return panel;
    }

    public static void setPanel(FullScreenView panel) {
        PanelHolder.panel = panel;
    }
}
