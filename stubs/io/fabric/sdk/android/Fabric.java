// Stand-in for Fabric (io.fabric.sdk.android, not served here): remembers the kits it was started
// with and reaches no network.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric instance;
    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric(new ArrayList<Kit>(Arrays.asList(kits)));
            Log.i("Fabric", "started with " + instance.kits.size() + " kit(s)");
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }
}
