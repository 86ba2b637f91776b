/*
 * Job service, set by FetchStrategy as the target of its recurring fetch job, that fetches
 * Firebase Remote Config in the background and applies it. onStartJob picks a cache expiration,
 * then starts an asynchronous fetch on the remote config held by the FetchStrategy singleton. On
 * success the fetched values are activated and passed to FetchStrategy, which may reschedule its
 * job and rerun the activation draw.
 */
package com.telmera.wikotracking;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public class RemoteConfigFetch extends JobService {
    private static final String TAG = "RemoteConfigFetch";

    @Override
    public boolean onStartJob(final JobParameters job) {
        Log.d(TAG, "start job " + TAG);

        String orderType = null;
        // ORDER_TYPE is used only to choose the cache expiration below; missing extras or a
        // missing key leave it null, which falls through to the interval branch.
        if (job.getExtras() != null && job.getExtras().getString("ORDER_TYPE") != null) {
            orderType = job.getExtras().getString("ORDER_TYPE");
            Log.d(TAG, orderType);
        }

        long cacheExpiration;

        // Developer mode and the initial-fetch order both use 0, so cached values are ignored;
        // otherwise the cache lasts the fetch interval, so 24 hours gives 86400 seconds.
        if (FetchStrategy.getInstance(this).getRemoteConfig().getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        } else if ("job-initialfetch-firebase-remote-config".equals(orderType)) {
            cacheExpiration = 0;
        } else {
            cacheExpiration = FetchStrategy.getFetchIntervalHours() * 3600; //Keep plan expiration without myDebug mode
        }

        Log.d(TAG, "cache expiration : " + cacheExpiration);

        FetchStrategy.getInstance(this).getRemoteConfig().fetch(cacheExpiration).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                TrackingUtils.getInstance().logException(e);

                if (e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
                } else {
                    Log.e(TAG, "exception sans message");
                }
                // The failure listener and the completion listener both end with jobFinished(job, false).
                jobFinished(job, false);
            }
        }).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                Log.d(TAG, "fetch return success : " + task.isSuccessful());
                if (task.isSuccessful()) {
                    FetchStrategy.getInstance(RemoteConfigFetch.this).getRemoteConfig().activateFetched();

                    //in case of an ancient job from the job dispatcher queue, ensure to parse the lastest value from remote config
                    if (FetchStrategy.getInstance(RemoteConfigFetch.this).updateFromRemoteConfig() && TrackingUtils.isFirebaseEnabled()) {
                        FetchStrategy.getInstance(RemoteConfigFetch.this).startStrategy(RemoteConfigFetch.this);
                    }
                } else {
                    Log.d(TAG, "fetch failed ");
                    if (task.getException() != null) {
                        TrackingUtils.getInstance().logException(task.getException());
                        if (task.getException().getMessage() != null) {
                            Log.e(TAG, task.getException().getMessage());
                        } else {
                            Log.e(TAG, "exception sans message");
                        }
                    }
                }

                jobFinished(job, false);
            }
        });

        // Returning true tells the dispatcher that work continues asynchronously; the listeners
        // end the job through jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning false asks the dispatcher not to retry a job that was stopped before it
        // finished.
        return false;
    }
}
