/*
 * Wraps one TrackingUtils analytics instance and turns app events into named analytics events,
 * with per-session flags that stop some events repeating. onScreenOn opens a session only while
 * the leather cover reads ON. onScreenOff and onFolioToggled log their events, then schedule a
 * reset that clears screenOn, the interaction flag, musicTracked and callTracked 500 ms later on
 * the main thread. callTracked is checked by the folio, player and answer-call handlers and set by
 * the first two. So once one of those logs, the others are skipped until the reset, a new
 * onScreenOn, or trackCallPanel clears it. The settings methods take their bundle keys and values
 * from string resources and send them through trackSettingsEvent.
 */
package com.telmera.wiline.controller2;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telmera.wikotracking.TrackingUtils;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline2.R;
import com.telmera.profile.WizardProfile;

import java.util.Date;

public class TrackingManager {

    /**
     * Built when the class loads, so the TrackingUtils instance is fetched once at that point.
     */
    private static final TrackingManager instance = new TrackingManager();

    private final TrackingUtils tracker;
    /**
     * Set only by onScreenOn with the cover ON and cleared by the delayed reset; the notification,
     * music, folio and screen-off events check it.
     */
    private boolean screenOn;
    private boolean interactionHappened;
    private boolean callTracked;
    private boolean musicTracked;
    /**
     * Set by callers; it decides which of the two folio events onFolioToggled logs.
     */
    private boolean callViewShown;
    /**
     * Set when a folio toggle is logged from a call and cleared by resetCallPanel; while it is
     * true, onCallPanelOpened logs nothing.
     */
    private boolean callPanelShown;

    public static TrackingManager getInstance() {
        return instance;
    }

    private TrackingManager() {
        tracker = TrackingUtils.getInstance();
        interactionHappened = false;
        callTracked = false;
        musicTracked = false;
        callViewShown = false;
        callPanelShown = false;
        screenOn = false;
    }

    private boolean isScreenOn() {
        return screenOn;
    }

    private void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    private boolean isCallViewShown() {
        return callViewShown;
    }

    public void setCallViewShown(boolean callViewShown) {
        this.callViewShown = callViewShown;
    }

    private boolean isInteracted() {
        return interactionHappened;
    }

    private void clearInteraction() {
        interactionHappened = false;
    }
    /**
     * init sets up the tracker and turns off debug mode, then calls configure, which switches both
     * tracking back ends on or off with the same flag.
     */
    public void init(Application context, boolean enabled) {
        tracker.init(context);
        tracker.setDebugMode(false);
        configure(context.getApplicationContext(), enabled);
    }


    public void configure(Context context, boolean enabled) {
        tracker.setFirebaseEnabled(context, enabled);
        tracker.setFabricEnabled(enabled);
    }

    public void onScreenOn(ContentResolver resolver) {
        // A new screen session clears callTracked even when the cover is not ON and screenOn stays
        // false.
        callTracked = false;

        // A failed or absent cover reading gives NOT_AVAILABLE, so no session starts.
        if (LeatherStateReader.getLeatherState(resolver) == LeatherStateReader.LeatherState.ON) {
            setScreenOn(true);
        }
    }

    public void onScreenOff(ContentResolver resolver) {

        // Logs only inside a session opened by onScreenOn while the cover still reads ON; the
        // reset is scheduled either way.
        if (isScreenOn() && LeatherStateReader.getLeatherState(resolver) == LeatherStateReader.LeatherState.ON) {
            trackScreenOff();
        }
        scheduleFlagReset();
    }

    private void trackScreenOff() {
        Bundle bundle = new Bundle();
        bundle.putInt("has_interaction", isInteracted() ? 1 : 0);
        TrackingUtils.Event event = new TrackingUtils.Event("screen_on_to_off", bundle);
        tracker.logEvent(event);

    }

    public void onNotificationPanelOpened(Context app) {
        // Skipped while media is playing, and also when the Context is null.
        if (isScreenOn() && app != null && !SystemUtils.isMediaPlaying(app)) {
            trackNotificationPanel();
        }
    }

    private void trackNotificationPanel() {
        tracker.logEventName("panel_notification");
    }

    public void onMusicPanelOpened() {
        // musicTracked limits this to one log per session; the delayed reset clears it.
        if (isScreenOn() && !musicTracked) {
            trackMusicPanel();
        }
    }

    private void trackMusicPanel() {
        tracker.logEventName("panel_music");
        musicTracked = true;
    }

    public void onCallPanelOpened() {
        if (!callPanelShown) {
            trackCallPanel();
        }
    }

    private void trackCallPanel() {
        tracker.logEventName("panel_call");
        // Clearing callTracked here lets a folio, player or answer-call event be logged right
        // after the call panel.
        callTracked = false;
    }

    public void resetCallPanel() {
        callPanelShown = false;
    }

    public void onFolioToggled() {
        // The two branches need opposite screenOn and call-view values, so at most one event is
        // logged per toggle. Example: screenOn false with the call view shown logs
        // open_folio_from_call.
        if (isScreenOn() && !callTracked && !isCallViewShown()) {
            trackFolio();
        }

        if (!isScreenOn() && !callTracked && isCallViewShown()) {
            trackFolioFromCall();
        }

        scheduleFlagReset();
    }

    private void trackFolioFromCall() {
        callTracked = true;
        callPanelShown = true;
        tracker.logEventName("open_folio_from_call");
    }

    private void trackFolio() {
        callTracked = true;
        tracker.logEventName("open_folio");
    }

    private void scheduleFlagReset() {
        // Reset the per-session flags on the main thread after 500 ms

        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                setScreenOn(false);
                clearInteraction();
                musicTracked = false;
                callTracked = false;
            }
        };
        // Each call posts its own runnable and none is cancelled, so several toggles within 500 ms
        // each schedule a reset.
        handler.postDelayed(runnable, 500);
    }

    public void trackSettingsScreen(Activity activity) {
        // Uses the static TrackingUtils call, which needs the Activity, rather than the shared
        // instance.
        TrackingUtils.setCurrentScreen(activity, "Setting Screen");
    }

    public void trackUserStats(Context context) {
        try {
            // Only NullPointerException is caught. A gender of -1, an age of zero or less, and a
            // null birthday count as unknown and are not sent.
            int gender = WizardProfile.getGender(context);
            int age = WizardProfile.getAge(context);
            Date birthday = WizardProfile.getBirthday(context);
            // Send values to the tracking utils
            if (gender != -1) {
                tracker.setUserGender(gender);
            }
            if (age > 0) {
                tracker.setUserAge(age);
            }
            if (birthday != null) {
                tracker.setUserBirthday(birthday);
            }
        } catch (NullPointerException e) {
            logException(e);
        }
    }

    public void trackThemeChange(String value) {
        Bundle bundle = new Bundle();
        // value must be a decimal integer string, or Integer.valueOf throws NumberFormatException,
        // which is not caught here. Example: "2" is sent as theme_constellation.
        bundle.putString("theme", themeName(Integer.valueOf(value)));
        TrackingUtils.Event event = new TrackingUtils.Event("settings_change_theme", bundle);
        tracker.logEvent(event);
    }

    public void trackColorChange(String value) {
        Bundle bundle = new Bundle();
        // Same parsing as trackThemeChange; "3" is sent as Lila. It uses the same event name as
        // the theme change and is told apart by the color key.
        bundle.putString("color", colorName(Integer.valueOf(value)));
        TrackingUtils.Event event = new TrackingUtils.Event("settings_change_theme", bundle);
        tracker.logEvent(event);
    }

    public void trackStatusChange(boolean status) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("status", status);
        TrackingUtils.Event event = new TrackingUtils.Event("settings_change_status", bundle);
        tracker.logEvent(event);
    }

    public void trackCallSetting(boolean enabled) {
        Bundle bundle = new Bundle();
        // The action string tells enable from disable within the single panel_settings event name.
        bundle.putString("action", (enabled) ? "call_enabled" : "call_disabled");
        TrackingUtils.Event event = new TrackingUtils.Event("panel_settings", bundle);
        tracker.logEvent(event);
    }

    public void trackPlayerSetting(boolean enabled) {
        Bundle bundle = new Bundle();
        bundle.putString("action", (enabled) ? "player_enabled" : "player_disabled");
        TrackingUtils.Event event = new TrackingUtils.Event("panel_settings", bundle);
        tracker.logEvent(event);
    }

    public void onAnswerCall() {
        // This handler checks callTracked but does not set it, so repeated answers in one session
        // are each logged.
        if (!callTracked) {
            trackAnswerCall();
        }
    }

    private void trackAnswerCall() {
        tracker.logEventName("answer_call");
    }

    public void onPlayerOpened(String app) {
        if (!callTracked) {
            trackPlayerOpened(app);
        }
    }

    /**
     * callTracked is set before logging, so a later folio or answer-call event in the same session
     * is skipped.
     */
    private void trackPlayerOpened(String app) {
        callTracked = true;
        Bundle bundle = new Bundle();
        bundle.putString("package_name", app);
        TrackingUtils.Event event = new TrackingUtils.Event("open_player", bundle);
        tracker.logEvent(event);
    }

    private void trackSettingsEvent(Context context, String eventName, String wilineStatus
            , String openMusic, String answerCall, String theme) {

        // Nothing is built or sent unless all five strings are non-null and non-empty. The bundle
        // keys come from string resources; the bundle is sent under eventName.
        if (eventName != null && !eventName.isEmpty()
                && wilineStatus != null && !wilineStatus.isEmpty()
                && openMusic != null && !openMusic.isEmpty()
                && answerCall != null && !answerCall.isEmpty()
                && theme != null && !theme.isEmpty()) {

            Bundle bundle = new Bundle();
            bundle.putString(context.getString(R.string.settings_wiline_status), wilineStatus);
            bundle.putString(context.getString(R.string.settings_open_music), openMusic);
            bundle.putString(context.getString(R.string.settings_answer_call), answerCall);
            bundle.putString(context.getString(R.string.settings_theme), theme);
            tracker.logEvent(new TrackingUtils.Event(eventName, bundle));
        }
    }

    public void logException(Exception e) {
        tracker.logException(e);
    }

    public void trackDisplay(Context context, String showDisplay) {
        if (showDisplay != null && !showDisplay.isEmpty()) {

            Bundle bundle = new Bundle();
            bundle.putString(context.getString(R.string.settings_display), showDisplay);

        }
    }


    public void trackSettingChanged(Context context, String theme) {
        // An empty theme is rejected here as well as in trackSettingsEvent; the other three fields
        // carry the no-change value.
        if (theme != null && !theme.isEmpty()) {
            trackSettingsEvent(context, context.getString(R.string.settings_event_name_settings), context.getString(R.string.settings_value_no_modif),
                    context.getString(R.string.settings_value_no_modif), context.getString(R.string.settings_value_no_modif), theme);
        }
    }

    public void trackEnabledToggle(Context context, boolean enabled) {
        // The enable toggle uses the enable/disabled strings, while the player and call toggles
        // use on/off.
        String value = (enabled) ? context.getString(R.string.settings_value_enable) : context.getString(R.string.settings_value_disabled);
        trackSettingsEvent(context, context.getString(R.string.settings_event_name_settings), value ,
                context.getString(R.string.settings_value_no_modif), context.getString(R.string.settings_value_no_modif), context.getString(R.string.settings_value_no_modif));
    }

    public void trackPlayerToggle(Context context, boolean enabled) {
        String value = (enabled) ? context.getString(R.string.settings_value_on) : context.getString(R.string.settings_value_off);
        // Each toggle fills only its own slot and puts the no-change string in the others, so
        // every settings change has the same bundle shape.
        trackSettingsEvent(context, context.getString(R.string.settings_event_name_settings), context.getString(R.string.settings_value_no_modif),
            value, context.getString(R.string.settings_value_no_modif), context.getString(R.string.settings_value_no_modif));
    }

    public void trackCallToggle(Context context, boolean enabled) {
        String value = (enabled) ? context.getString(R.string.settings_value_on) : context.getString(R.string.settings_value_off);
        trackSettingsEvent(context, context.getString(R.string.settings_event_name_settings), context.getString(R.string.settings_value_no_modif),
            context.getString(R.string.settings_value_no_modif), value, context.getString(R.string.settings_value_no_modif));
    }

    private String themeName(int index) {
        String name;
        // Indexes 0 to 3 map to names; any other index gives Unknown rather than an error.
        switch (index) {
            case 0:
                name = "theme_geometric";
                break;
            case 1:
                name = "theme_wave";
                break;
            case 2:
                name = "theme_constellation";
                break;
            case 3:
                name = "theme_cross";
                break;
            default:
                name = "Unknown";
                break;
        }
        return name;
    }

    private String colorName(int index) {
        String name;
        // Indexes 0 to 5 map to names and any other gives Unknown; index 0 matches the default
        // color name ThemeManager falls back to.
        switch (index) {
            case 0:
                name = "Bleen";
                break;
            case 1:
                name = "White";
                break;
            case 2:
                name = "Gold";
                break;
            case 3:
                name = "Lila";
                break;
            case 4:
                name = "Lime";
                break;
            case 5:
                name = "Cherry";
                break;
            default:
                name = "Unknown";
                break;
        }
        return name;
    }
}
