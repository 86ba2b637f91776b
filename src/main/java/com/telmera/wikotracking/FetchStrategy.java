package com.telmera.wikotracking;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Random;

/**
 * FetchStrategy is used to manage the Remote Config through google Play Services
 * FetchStrategy manages the interval of data fetching, the algorithm of randomization
 * and the reactivation of FirebaseAnalytics
 * <p>
 * Singleton that holds the shared job dispatcher, the remote config handle, and the static
 * ratio, activation and interval values.
 */
class FetchStrategy {
    private static final String TAG = FetchStrategy.class.getName();

    /**
     * Bound to the Context of the first getInstance call. Contexts passed later are ignored.
     */
    private static FetchStrategy instance = null;

    private static FirebaseJobDispatcher jobDispatcher = null;

    private FirebaseRemoteConfig remoteConfig = null;

    static boolean enabled = false;

    /**
     * Kept within 0..100 because setRatio rejects values outside that range.
     */
    private static int ratio = 100; //% of user (ex: ratio = 37 --> FirebaseAnalytics is going to be enabled for 37% of the users), Updated by RemoteConfig

    private static boolean activated = true; //enabled or disable FirebaseAnalytics

    /**
     * setFetchFrequency only accepts values above 1, so a remote value of 0 or 1 keeps the current
     * interval.
     */
    private static int fetchIntervalHours = 24; //update by Remote Config

    static int getFetchIntervalHours() {
        return fetchIntervalHours;
    }

    /**
     * RemoteConfig Initialization with Google Play Services
     */
    private void initRemoteConfig() {
        // Any failure is only logged. remoteConfig then stays null, and getRemoteConfig returns
        // null.
        try {
            Log.d(TAG, "initializing RemoteConfig ");

            remoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(TrackingUtils.debugMode)
                    .build();

            remoteConfig.setConfigSettings(configSettings);

        } catch (Exception ex) {
            Log.w(TAG, " trouble with firebase RemoteConfig: " + ex.getMessage());
        }
    }

    /**
     * FirebaseJobDispatcher Initialization with Google Play Services
     */
    private FetchStrategy(final Context context) {
        jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        initRemoteConfig();
    }

    static int getRatio() {
        return ratio;
    }

    /**
     * to get the FetchStrategy instance and avoid multiple instances
     */
    static FetchStrategy getInstance(final Context context) {
        return instance == null ? (instance = new FetchStrategy(context)) : instance;
    }

    /**
     * to get the RemoteConfig instance on Google Playservices
     */
    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    /**
     * setRatio manage the ratio
     *
     * @param newRatio is the new parameters parse from OnFetchResult
     * @return true if the ratio have been update else false
     */
    static boolean setRatio(int newRatio) {
        // An unchanged value returns false before the range is checked. From 100, a new value of
        // 37 returns true, and 150 returns false with the ratio kept at 100.
        if (ratio == newRatio) return false;
        if (newRatio < 0 || newRatio > 100) return false;
        ratio = newRatio;
        return true;
    }

    /**
     * @return true is FirebaseAnalytics is enabled else false
     */
    static boolean isActivated() {
        return activated;
    }

    /**
     * setActivated only available in this class
     */
    private void setActivated(final boolean newActivated) {
        activated = newActivated;
    }

    /**
     * @param newActivated to apply on FirebaseAnalytics and FetchStrategy
     */
    private void applyActivation(final boolean newActivated) {
        // The static flag is updated even when firebaseAnalytics has not been created yet.
        setActivated(newActivated);

        if (TrackingUtils.firebaseAnalytics != null) {
            TrackingUtils.firebaseAnalytics.setAnalyticsCollectionEnabled(newActivated);
        }
    }

    /**
     * FIREBASE JOB DISPATCHER -> RERMOTE CONFIG'S UPDATER
     */
    private void scheduleFetchJob() {
        Bundle data = new Bundle();
        data.putString("ORDER_TYPE", "job-fetch-firebase-remote-config");

        Log.d(TAG, "send request job " + "scheduledjob-fetch-firebase-remote-config");

        final int intervalSeconds;
        final int window;

        // Debug mode uses fixed 15 and 28 second values. In release with 24 hours: interval 86400
        // and window 172799, which is twice the interval minus one second.
        if (TrackingUtils.debugMode) {

            //mydebug mode consume a lots of bandwidth, recommand to always disable all job when exit app
            intervalSeconds = 15;
            window = 28;
        } else {

            intervalSeconds = getFetchIntervalHours() * 3600;
            window = (2 * 60 * 60 * getFetchIntervalHours()) - 1;
        }

        // The values are computed first, but nothing is scheduled without a dispatcher.
        if (jobDispatcher == null) {
            return;
        }

        final Job myJob = jobDispatcher.newJobBuilder()
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setExtras(data)
                .setRecurring(true)
                .setReplaceCurrent(true)
                .setTrigger(Trigger.executionWindow(intervalSeconds, window))
                .setService(RemoteConfigFetch.class)
                .setLifetime(Lifetime.FOREVER)
                .setTag("job-fetch-firebase-remote-config")
                .build();

        int res = jobDispatcher.schedule(myJob);
        // A non-zero result is only logged and never retried.
        if (res != 0) {
            Log.d(TAG, "Remote Config Job Scheduled Error, result code : " + res);
        }
    }

    /**
     * method listening to remote config fetch complete callback
     */
    boolean updateFromRemoteConfig() { //maybe should be implemented an event (Long callback)
        boolean hasBeenUpdated;

        // Both setters run before they are combined, so a ratio change cannot skip the frequency
        // update.
        boolean ratioUpdated = setRatio((int) getRemoteConfig().getLong("analytics_ratio"));
        boolean freqUpdated = setFetchFrequency((int) getRemoteConfig().getLong("fetch_frequency"));

        hasBeenUpdated = ratioUpdated || freqUpdated;

        // Rescheduling reads fetchIntervalHours, which setFetchFrequency has already stored.
        if (freqUpdated) {
            cancelFetchJob();
            scheduleFetchJob();
        }

        return hasBeenUpdated;
    }

    /**
     * @param newFrequency to update the new frequency available in RemoteConfig.
     *                     setFetchFrequency should be called after initRemoteConfig()
     * @return true if the frequency has been updated else false
     */
    private static boolean setFetchFrequency(final int newFrequency) {
        // From 24: a value of 12 returns true, while 24, 1 or 0 return false and leave 24 in
        // place.
        if (fetchIntervalHours == newFrequency) return false;
        if (newFrequency > 1) {
            fetchIntervalHours = newFrequency;
            return true;
        }
        return false;
    }

    /**
     * startStrategy is the method to start randomization
     */
    boolean startStrategy(final Context context) {
        Log.d(TAG, "startStrategy with ratio " + ratio);

        boolean isActivated;

        // A ratio of 0 disables without drawing a random number. A null context skips
        // applyActivation, so the static flag keeps its previous value even though false is
        // returned.
        if (ratio == 0) {
            isActivated = false;
            if (context != null) {
                FetchStrategy.getInstance(context).applyActivation(isActivated);
            }
        } else {
            isActivated = randomizeActivation(context);
        }

        return isActivated;
    }

    /**
     * randomly activates FirebaseAnalytics according to the ratio
     */
    private boolean randomizeActivation(final Context context) {

        Random rand = new Random();
        // The draw is 0..99 and compared with < ratio, so a ratio of 100 always activates.
        int randomInt = rand.nextInt(100);

        // With a null context nothing is applied, and the returned value is the previous activated
        // state.
        if (context != null) {
            applyActivation(randomInt < ratio);
        }

        Log.d(TAG, "reandom result => ratio :" + ratio + " // activated : " + activated);

        return activated;
    }

    void cancelFetchJob() {
        Log.d(TAG, "clear periodic fetching");
        // Does nothing when no dispatcher was created.
        if (jobDispatcher != null) {
            jobDispatcher.cancelAll();
        }
    }
}
