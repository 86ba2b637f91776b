/*
 * Reads the secure setting leather_on and maps 0 to OFF, 1 to ON, and anything else, including an
 * absent setting (read as -1), to NOT_AVAILABLE. Any exception while reading is reported to
 * TrackingManager and also yields NOT_AVAILABLE, so getLeatherState does not throw.
 */
package com.telmera.wiline.controller2;

import android.content.ContentResolver;
import android.provider.Settings;

public class LeatherStateReader {

    private static final String LEATHER_ON = "leather_on";

    public enum LeatherState {
        ON,
        OFF,
        NOT_AVAILABLE;
    }

    public static LeatherState getLeatherState(ContentResolver resolver) {

        LeatherState result;

        try {
            result = readLeatherState(resolver);
        } catch (Exception e) {
            TrackingManager.getInstance().logException(e);
            result = LeatherState.NOT_AVAILABLE;
        }

        return result;

    }

    private static LeatherState readLeatherState(ContentResolver resolver) {
        int status = Settings.Secure.getInt(resolver, LEATHER_ON, -1);

        switch (status) {
            case 0:
                return LeatherState.OFF;
            case 1:
                return LeatherState.ON;
            default:
                return LeatherState.NOT_AVAILABLE;
        }
    }
}
