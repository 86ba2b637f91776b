// Stand-in for Play services' AppMeasurement (play-services-measurement, not served here):
// b(enabled) switches measurement, written to the log.
package com.google.android.gms.measurement;

import android.util.Log;

public class AppMeasurement {
    public void b(boolean enabled) {
        Log.i("AppMeasurement", "measurement enabled: " + enabled);
    }
}
