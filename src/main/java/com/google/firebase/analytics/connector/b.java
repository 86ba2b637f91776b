/*
 * Lazily builds one process-wide connector wrapping the AppMeasurement returned by ay.a(...).i(),
 * using double-checked locking on the class. When firebaseApp.d() is true, it also subscribes to
 * a_2 events, passing each event's flag to the wrapped instance, and stores the app's
 * data-collection default in the bundle given to o.a.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.p;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.a.ay;
import com.google.android.gms.measurement.a.o;
import com.google.firebase.FirebaseApp;
import com.google.firebase.a_2;
import com.google.firebase.b.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b implements a {
    /**
     * Volatile so a thread that skips the lock after the outer null check sees a fully built
     * instance.
     */
    private static volatile a b;
    private final AppMeasurement c;
    final Map<String, Object> a;

    private b(AppMeasurement appMeasurement) {
        p.a(appMeasurement);
        this.c = appMeasurement;
        this.a = new ConcurrentHashMap();
    }

    public static a a(FirebaseApp firebaseApp, Context context, d subscriber) {
        p.a(firebaseApp);
        p.a(context);
        p.a(subscriber);
        p.a(context.getApplicationContext());
        if (b == null) {
            synchronized (b.class) {
                if (b == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.d()) {
                        // Runnable::run runs the handler on the publishing thread, and locking on
                        // b.class makes it wait while construction still holds that lock.
                        subscriber.a(a_2.class, Runnable::run, event -> {
                            boolean enabled = ((a_2) event.b()).a;
                            synchronized (b.class) {
                                ((b) b).c.b(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    b = new b(ay.a(context, o.a(bundle)).i());
                }
            }
        }
        return b;
    }
}
