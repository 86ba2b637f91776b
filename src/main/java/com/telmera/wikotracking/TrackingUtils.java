package com.telmera.wikotracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.InviteEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.RatingEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Stack;

@SuppressWarnings("unused")
public class TrackingUtils {
    private static final String TAG = "TrackingUtils";

    private String lastScreen = null;

    private Resources resources = null;

    private static TrackingUtils instance = null; //Hold our single instance of TrackingUtils
    /**
     * Created once by initFirebase and never replaced. FetchStrategy.applyActivation uses the same
     * instance.
     */
    protected static FirebaseAnalytics firebaseAnalytics = null; //a shared instance of FirebaseAnalytics, also used by FetchStrategy

    /**
     * Popped last-in first-out, so keys reach Crashlytics in reverse order of pushing. Each pair
     * is sent once and then removed.
     */
    private Stack<Pair<String, String>> pendingKeys = new Stack<Pair<String, String>>();

    private static boolean fabricEnabled = false; //enabled Fabric class as placeholder for fabric's logs
    private static boolean firebaseEnabled = false; //enabled FirebaseAnalytics class as placeholder for firebase's logs

    /**
     * get() may return null. enableCrashlytics and initFirebase both ignore a null application.
     */
    private WeakReference<Application> appRef; //Application Reference, avoid app crashes on startup when sending logs before initializing the library

    /**
     * Checks to see if tracking is allowed
     */
    public static boolean isLogEnabled() {
        return fabricEnabled || firebaseEnabled;
    }

    /**
     * check if Firebase is configured
     *
     * @return true if firebase is enable else false
     */
    public static boolean isFirebaseEnabled() {
        return firebaseEnabled;
    }

    static boolean debugMode = false; //used to print log in console

    public static class Event { //structure pairing an event name with related bundle
        public String name;
        public Bundle params;

        /**
         * constructor to encapsulate the log event
         *
         * @param name   is the mName of event to send to place holder's logs (Fabric , Firebase)
         * @param params is the params of event to send to place holder's logs (Fabric , Firebase)
         */
        public Event(String name, Bundle params) {
            // A null name stays null after normalizing, and logEvent then drops the event.
            this.name = ParamUtils.normalizeName(name);
            this.params = params;
        }
    }

    /**
     * TrackingUtils Singleton !!!
     */
    public static TrackingUtils getInstance() {
        if (instance == null) {
            instance = new TrackingUtils();
        }
        return instance;
    }

    private TrackingUtils() {
    }

    /**
     * setup TrackingUtils with parameters and config file,
     * it should be the first TrackingUtils method to be called to secure packages interactions
     */
    public void init(Application application) {
        // A null application leaves appRef null. setFabricEnabled and setFirebaseEnabled then
        // return without doing anything.
        if (application != null) {
            appRef = new WeakReference<Application>(application);

            logDebug("Initialize Acme Tracking...");
        } else {
            new Exception("Please initialize the library with TrackingUtils.getInstance(Application app);").printStackTrace();
        }
    }

    /**
     * Enable Crashlytics from Fabric
     * should be called during app startup
     */
    private void enableCrashlytics(Application application) {
        if (application != null) {
            Fabric.with(application, new Crashlytics());
        }
    }

    private void initFirebase(Application application) {

        if (application != null) {
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(application);
            }
        }
    }

    /**
     * enable or disable Fabric and should be called automatically or manually after init
     */
    public void setFabricEnabled(boolean enable) {
        // Crashlytics is set up even when enable is false.
        if (appRef == null) return;
        if (instance != null) {
            instance.enableCrashlytics(appRef.get());
        }

        logDebug("set FabricHasEnabled enable= " + enable);

        if (enable) {
            // Pending keys are flushed on the main looper after 3000 ms, and only if Fabric.isInitialized() holds
            // at that moment.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Fabric.isInitialized()) {
                        flushPendingKeys();
                    }
                }
            }, 3000);
        }

        // The flag is set right away, before the delayed flush runs.
        TrackingUtils.fabricEnabled = enable;
    }

    /**
     * Enable or disable Firebase and should be called manually after background and foreground check
     */
    public void setFirebaseEnabled(final Context context, final boolean firebaseEnabled) {
        if (appRef == null) return;
        if (instance != null && appRef != null) {
            instance.initFirebase(appRef.get());
        }

        // With the strategy on, it reruns only for ratios strictly between 0 and 100. The argument
        // is not passed to firebaseAnalytics on this path.
        if (FetchStrategy.enabled) {

            if ((FetchStrategy.getInstance(context).getRatio() < 100) && (FetchStrategy.getInstance(context).getRatio() > 0))
                FetchStrategy.getInstance(context).startStrategy(context);
        }
        // Without the strategy, the argument goes straight to firebaseAnalytics.
        if (!FetchStrategy.enabled) {
            if (firebaseAnalytics != null) {
                firebaseAnalytics.setAnalyticsCollectionEnabled(firebaseEnabled);
                logDebug("set Firebase has enabled: " + String.valueOf(firebaseEnabled));
            }
        }

        // The parameter shadows the static field, so the class-qualified name is needed. The flag
        // is stored on both paths.
        TrackingUtils.firebaseEnabled = firebaseEnabled;
    }

    /**
     * Set debug mode
     *
     * @param debugMode true if you want to enable debug log
     */
    public void setDebugMode(boolean debugMode) {
        TrackingUtils.debugMode = debugMode;

        logDebug("Debug Mode: " + TrackingUtils.debugMode);
    }

    /**
     * Send exception to Crashlytics
     */
    public void logException(Exception exception) {
        // Nothing is reported unless Fabric.isInitialized() holds. Pending keys are flushed first, so they are set
        // before the exception is logged.
        if (exception != null && Fabric.isInitialized()) {

            flushPendingKeys();

            Crashlytics.logException(exception);
            if (debugMode) {
                exception.printStackTrace();
            }
        }
    }

    private void flushPendingKeys() {
        while (!pendingKeys.empty()) {
            Pair<String, String> pair = pendingKeys.pop();
            Crashlytics.setString(pair.first, pair.second);
            Log.d(TAG, "pop Crashlytics.setString :" + pair.first + " " + pair.second);
        }
    }

    /**
     * Send event to Firebase and Fabric
     * <p>
     * event: Helper object to allow optional passing of two parameters.
     */
    public void logEvent(Event event) {

        if ((event == null) || (event.name == null)) {
            return; //ignore null events
        }

        // Firebase receives the original bundle. Answers gets every value through String.valueOf,
        // so a null value becomes the text "null".
        logFirebaseEvent(event.name, event.params);

        CustomEvent customEvent = new CustomEvent(event.name);

        if (event.params != null) {
            for (String key : event.params.keySet()) {
                String value = String.valueOf(event.params.get(key));
                customEvent.putCustomAttribute(key, value);
            }
        }

        logAnswersEvent(customEvent);
    }

    public void logEventName(String eventName) {

        // Checked here so that no Event is built for a null name.
        if ((eventName == null)) {
            return; //ignore null events
        }

        logEvent(new Event(eventName, null));
    }

    /**
     * Set int value for user age
     *
     * @param age of the user
     */
    public boolean setUserAge(final int age) {

        if (debugMode) {
            logDebug("user_age" + age);
        }

        // Returns false whenever Firebase is disabled.
        return setUserPropertyInt("user_age", age); //functions calls are protected by null flag
    }

    /**
     * Set date value for user Birthday
     *
     * @param birthday of the user
     */
    public boolean setUserBirthday(Date birthday) {

        if (debugMode) {
            logDebug("user_birthday" + (birthday != null ? birthday.toString() : "Birthday is NULL"));
        }

        return setUserPropertyDate("user_birthday", birthday); //functions calls are protected by null flag
    }

    /**
     * Set Int value for user gender
     *
     * @param gender of the user
     */
    public boolean setUserGender(final int gender) {

        if (debugMode) logDebug("user_gender = " + (gender == 0 ? ("Male (int:" + gender + ")") : ("Female (int:" + gender + ")")));

        return setUserPropertyInt("user_gender", gender); //functions calls are protected by null flag
    }

    /**
     * Returns false when Firebase is disabled, an input is null, or any check throws. Exceptions
     * are printed and never propagated.
     */
    private boolean setUserProperty(final String rawName, String value) {
        try {
            if (firebaseEnabled && rawName != null && firebaseAnalytics != null && value != null) {

                // Lengths are checked after normalizing, because normalizing can change them. A
                // 25-character normalized name fails.
                final String name = ParamUtils.normalizeName(rawName);

                if (name.length() > 24) {
                    throw new Exception("UserProperty names can be up to 24 characters long.");
                }

                if (value.length() > 36) {
                    throw new Exception("UserProperty values can be up to 36 characters long.");
                }

                if (name.startsWith("firebase_") || value.startsWith("google_") || value.startsWith("ga_")) {
                    throw new Exception("The \"firebase_\", \"google_\" and \"ga_\" prefixes are reserved and should not be used.");
                }

                String[] reservedUserProperties = {"first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "first_open_after_install"};

                if (Arrays.asList(reservedUserProperties).contains(value)) {
                    throw new Exception("The \"" + name + "\" user property names are reserved and cannot be used.");
                }

                // The property is cleared with null before the new value is set.
                firebaseAnalytics.setUserProperty(name, null); //delete it in case of saving residual metric tracking custom on last session
                firebaseAnalytics.setUserProperty(name, value);

                if (debugMode) logDebug(name + " = " + value);

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean setUserPropertyInt(final String name, final int value) {
        return firebaseEnabled ? setUserProperty(name, String.valueOf(value)) : false;
    }

    private boolean setUserPropertyDate(final String name, final Date value) {
        // yyyy-MM-dd always gives 10 characters, well within the 36-character value limit.
        return firebaseEnabled && value != null ? setUserProperty(name, new SimpleDateFormat("yyyy-MM-dd").format(value)) : false;
    }

    /**
     * Sets the current screen name, which specifies the current visual context in your app
     */
    public static void setCurrentScreen(Activity activity, String screenNameText) {

        // If any of these four conditions fails, the call is ignored without a message.
        if (firebaseEnabled && firebaseAnalytics != null && activity != null && screenNameText != null) {
            firebaseAnalytics.setCurrentScreen(activity, screenNameText, null /* class override */);

            if (debugMode) logDebug("current_screen: " + activity.getClass().getSimpleName() + " (" + screenNameText + ")");
        }
    }

    /**
     * Encapsulated method to provide all params to send to Firebase
     */
    private static void logFirebaseEvent(String event, Bundle params) {
        if (firebaseAnalytics != null && firebaseEnabled) {
            // An empty name means nothing is sent. An invalid bundle still sends the event, but
            // with no parameters.
            if (ParamUtils.isNotEmpty(event)) {
                //an invalid bundle is replaced by no parameters at all
                if (ParamUtils.isValidBundle(params)) {
                    firebaseAnalytics.logEvent(event, params);
                    logDebug(event);
                } else {
                    firebaseAnalytics.logEvent(event, null);
                    logDebug(event);
                }
            } else {
                logError("Invalid Firebase bundle event " + event);
            }
        } else {
            logError("mFirebaseAnalytics is null " + firebaseAnalytics + " or isLogEnabled() are not accepted " + isLogEnabled());
        }

    }

    /**
     * Encapsulated method to provide all params to send to Answers
     */
    private static void logAnswersEvent(AnswersEvent event) {
        // Any exception, including one from Answers.getInstance, is caught and logged as not
        // ready.
        try {
            if ((Answers.getInstance() != null) && fabricEnabled) {

                if (event != null) {
                    sendAnswersEvent(event);
                } else {
                    logError("Invalid Answers event " + event);
                }
            } else {
                logWarning("Answers is null " + Answers.getInstance() + " or isLogEnabled() are not accepted " + isLogEnabled()
                        + "or remote strategy excluded log : isActivatedLogs = " + FetchStrategy.isActivated());
            }
        } catch (Exception ex) {
            Log.w(TAG, "Fabric/Answers not ready yet");
            Log.w(TAG, ex.getLocalizedMessage());
        }
    }

    private static void sendAnswersEvent(AnswersEvent event) {

        // When the strategy is enabled and has deactivated logging, Answers events are dropped
        // here. The Firebase path does not check this flag.
        if (FetchStrategy.enabled && !FetchStrategy.isActivated()) {
            Log.w(TAG, "Logs Answers are not activated - parse strategy ");
            return;
        }
        try {

            // An AnswersEvent of a type not listed below matches no branch and is dropped
            // silently.
            if (event instanceof CustomEvent) {
                Answers.getInstance().logCustom((CustomEvent) event);
            }

            if (event instanceof LoginEvent) {
                Answers.getInstance().logLogin((LoginEvent) event);
            }

            if (event instanceof SearchEvent) {
                Answers.getInstance().logSearch((SearchEvent) event);
            }

            if (event instanceof ContentViewEvent) {
                Answers.getInstance().logContentView((ContentViewEvent) event);
            }

            if (event instanceof ShareEvent) {
                Answers.getInstance().logShare((ShareEvent) event);
            }

            if (event instanceof SignUpEvent) {
                Answers.getInstance().logSignUp((SignUpEvent) event);
            }

            if (event instanceof RatingEvent) {
                Answers.getInstance().logRating((RatingEvent) event);
            }

            if (event instanceof InviteEvent) {
                Answers.getInstance().logInvite((InviteEvent) event);
            }

        } catch (Exception ex) {
            Log.w(TAG, "Fabric/Answers not ready yet");
            Log.w(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * The logDebug, logError and logWarning helpers print only in debug mode.
     */
    private static void logDebug(String s) {
        if (debugMode) {
            Log.d(TAG, s);
        }
    }

    private static void logError(String s) {
        if (debugMode) {
            Log.e(TAG, s);
        }
    }

    private static void logWarning(String s) {
        if (debugMode) {
            Log.w(TAG, s);
        }
    }

    public static class ParamUtils {

        /**
         * Utility to normalize name/key event, params, user properties following the rules provided by Firebase
         */
        public static String normalizeName(final String name) {

            String normName = null;

            if (name != null) {

                // "Hello World" becomes "Hello_World", is split into "Hello_" and "World", and
                // ends up as "hello_world". "userAge" becomes "user_age". Text without capitals is
                // only lowercased.
                normName = name.trim().replace(" ", "_").replace("-", "_").replace("__", "_");
                // The split is made before each capital letter. Underscores in the first part are
                // removed only when a capital letter appears later.
                String[] parts = normName.split("(?=\\p{Upper})");

                if (parts != null && parts.length > 1) {
                    normName = null;

                    for (int i = 0; i < parts.length; i++) {

                        String part = parts[i];
                        if (part.length() == 0) continue;

                        if (normName == null) {
                            //first part: lower case, without underscores
                            normName = part.replace("_", "").toLowerCase();
                        } else {
                            // No separator is added if either side already supplies an underscore.
                            if (!part.startsWith("_") && !normName.endsWith("_")) {
                                normName += "_";
                            }

                            normName += part.toLowerCase();
                        }
                    }
                } else {
                    normName = normName.toLowerCase();
                }
            }

            return normName;
        }

        /**
         * Utility to check that the bundle exists and holds no null values
         */
        public static boolean isValidBundle(Bundle bundle) {
            // A null bundle is invalid. An empty bundle passes, because the loop never runs.
            if (bundle == null) {
                return false;
            }

            for (String key : bundle.keySet()) {

                Object value = bundle.get(key);

                if (value == null) {
                    return false;
                }

                if (value.getClass() == null) {
                    return false;
                }

                if (value.getClass().getName() == null) {
                    return false;
                }

                if (value.getClass().getName().isEmpty()) {
                    return false;
                }
            }

            return true;
        }

        public static boolean isNotEmpty(final String s) {

            // Null and "" count as empty. Whitespace-only text counts as not empty.
            return ((s != null) && !s.isEmpty());
        }
    }

}
