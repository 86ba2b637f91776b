// Stand-in for play-services-measurement's measurement host (not served here), short name as
// called: a(context, params) gives the one host, i() its AppMeasurement.
package com.google.android.gms.measurement.a;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

public class ay {
    private static ay instance;
    private final AppMeasurement measurement = new AppMeasurement();

    public static synchronized ay a(Context context, o params) {
        if (instance == null) {
            instance = new ay();
        }
        return instance;
    }

    public AppMeasurement i() {
        return measurement;
    }
}
