package com.telmera.wikotracking;

import android.util.Log;

import com.firebase.jobdispatcher.q;
import com.firebase.jobdispatcher.r;
import com.google.android.gms.tasks.c;
import com.google.android.gms.tasks.d;
import com.google.android.gms.tasks.f;

public class RemoteConfigFetch extends r {
    private static final String TAG = "RemoteConfigFetch";

    @Override
    public boolean a(final q job) {
        Log.d(TAG, "start job " + TAG);

        String orderType = null;
        // Null extras or a missing ORDER_TYPE leave orderType null.
        if (job.b() != null && job.b().getString("ORDER_TYPE") != null) {
            orderType = job.b().getString("ORDER_TYPE");
            Log.d(TAG, orderType);
        }

        long cacheExpiration;


        // When this check holds, the cache expiration is 0 whatever the order type.
        if (FetchStrategy.getInstance(RemoteConfigFetch.this).getRemoteConfig().c().a().a()) {
            cacheExpiration = 0;
        } else if (orderType.equals("job-initialfetch-firebase-remote-config")) {
            cacheExpiration = 0;
        } else {
            // The interval is converted from hours to seconds. With the default 24 hours this
            // gives 86400.
            cacheExpiration = FetchStrategy.getFetchIntervalHours() * 3600; //Keep plan expiration without myDebug mode
        }

        Log.d(TAG, "cache expiration : " + cacheExpiration);


        FetchStrategy.getInstance(this).getRemoteConfig().a(cacheExpiration).a(new d() {
            @Override
            public void a(Exception e) {
                TrackingUtils.getInstance().logException(e);

                // Fallback text for exceptions that carry no message.
                if (e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
                } else {
                    Log.e(TAG, "exception sans message");
                }
                // The failure listener and the completion listener both end with b(job, false).
                b(job, false);
            }
        }).a(new c<Void>() {
            @Override
            public void a(f<Void> task) {
                Log.d(TAG, "fetch return success : " + task.b());
                if (task.b()) {
                    // The strategy is restarted only when ratio or frequency actually changed and
                    // Firebase is enabled. With unchanged values the current activation stays as
                    // it is.
                    FetchStrategy.getInstance(RemoteConfigFetch.this).getRemoteConfig().b();

                    //in case of an ancient job from the job dispatcher queue, ensure to parse the lastest value from remote config
                    if (FetchStrategy.getInstance(RemoteConfigFetch.this).updateFromRemoteConfig() && TrackingUtils.isFirebaseEnabled()) {
                        FetchStrategy.getInstance(RemoteConfigFetch.this).startStrategy(RemoteConfigFetch.this);
                    }
                } else {
                    // A failed task without an exception is only logged at debug level and is not
                    // sent to Crashlytics.
                    Log.d(TAG, "fetch failed ");
                    if (task.e() != null) {
                        TrackingUtils.getInstance().logException(task.e());
                        if (task.e().getMessage() != null) {
                            Log.e(TAG, task.e().getMessage());
                        } else {
                            Log.e(TAG, "exception sans message");
                        }
                    }
                }

                b(job, false);
            }
        });

        // Returns true right away. The listeners above run later, when the fetch completes.
        return true;
    }

    @Override
    public boolean b(q job) {
        return false;
    }
}
