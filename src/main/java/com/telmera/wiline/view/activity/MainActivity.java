/*
 * Serves as the settings screen: an enable switch, a settings fragment and an overlay that covers
 * the settings while disabled. When permission setup is still needed, it sends the user to
 * PermissionActivity and closes at once. onResume recomputes the enabled state from the stored
 * "key_pref_status" value and the permission state, and the switch listener writes user changes
 * back, updates the UI and reports the toggle. The value seen at the last refresh is kept in
 * wasEnabled and compared with the current value on detach to report a status change. A
 * FinishMainActivityEvent closes the screen.
 */
package com.telmera.wiline.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.telmera.wiline.Flags;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.model.event.FinishMainActivityEvent;
import com.telmera.wiline.util.NotificationHelper;
import com.telmera.wiline.util.PermissionUtils;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline.view.settings.SettingsFragment;
import com.telmera.wiline2.R;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {

    private View disabledOverlay;
    private Switch enableSwitch;
    private TextView statusText;
    /**
     * Current switch state, written by refreshState and by the switch listener.
     */
    private boolean enabled;

    /**
     * Snapshot of enabled taken at the last refreshState, used only for the change check on
     * detach.
     */
    private boolean wasEnabled = false;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private SettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() inside onCreate means onStart and onResume do not run, so the view fields left
        // unset here are never used.
        if (PermissionUtils.isPermissionSetupNeeded(this)) {
            startActivity(new Intent(this, PermissionActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        statusText = findViewById(R.id.textview_enable);
        enableSwitch = findViewById(R.id.switch_enable);

        // Store the default settings on first installation
        PreferenceManager.setDefaultValues(this, R.xml.settings_preference, false);

        // On recreation the fragment manager restores the fragment itself, so it is not added
        // twice; settingsFragment then stays null and the scrollToTop call below is skipped.
        if (savedInstanceState == null) {
            settingsFragment = SettingsFragment.newInstance();
            getFragmentManager().beginTransaction().replace(
                R.id.container,
                settingsFragment).commit();
        }

        disabledOverlay = findViewById(R.id.disabled_overlay);
        requestPermissions();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is attached before onResume, so the setChecked call in refreshState also
        // triggers it when the stored state differs from the switch, which then persists and
        // tracks that value.
        enableSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                enabled = isChecked;
                updateStatusText(enabled);
                disabledOverlay.setVisibility(isChecked ? View.GONE : View.VISIBLE);

                if (settingsFragment != null) {
                    settingsFragment.scrollToTop();
                }

                PrefsManager.getInstance().putValue(
                    getApplicationContext(),
                    "key_pref_status",
                    enabled);

                TrackingManager.getInstance().trackEnabledToggle(getApplicationContext(), isChecked);
                // Turning the switch on while permissions are missing opens the permission screen
                // after a 234 ms delay.
                if (enabled && PermissionUtils.isPermissionSetupNeeded(MainActivity.this)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(MainActivity.this, PermissionActivity.class));
                        }
                    }, 234);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
        TrackingManager.getInstance().trackSettingsScreen(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // disposables is created only in onAttachedToWindow, so the null check covers a detach
        // without a prior attach.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        // Reports only when the switch ended in a different state from the one seen at the last
        // resume, e.g. on at resume and off at detach.
        if (wasEnabled != enabled) {
            TrackingManager.getInstance().trackStatusChange(enabled);
        }
    }

    /**
     * Refreshes the enabled state and updates the user interface accordingly.
     */
    private void refreshState() {
        // Both conditions must hold: the stored flag (true when unset) and complete permissions.
        // Example: a stored true with setup still needed gives false, so the switch shows off.
        enabled = (boolean) PrefsManager.getInstance().getValue(getApplicationContext(), "key_pref_status", true)
            && !PermissionUtils.isPermissionSetupNeeded(this);
        enableSwitch.setChecked(enabled);
        // Only the disabled case is applied here; hiding the overlay is left to the switch
        // listener.
        if (!enabled) {
            disabledOverlay.setVisibility(View.VISIBLE);
        }

        updateStatusText(enabled);
        wasEnabled = enabled;

        // Prompt for the notification access permission if enabled and it is missing.
        if (enabled && (!Flags.ENABLED && PermissionUtils.lacksNotificationListenerAccess(this))) {
            NotificationHelper.showNotificationAccessPrompt(this);
        }
    }

    /**
     * This method requests permissions to call managing if they aren't granted
     */
    private void requestPermissions () {
        // Requests the permission only when it is not granted and no rationale is suggested; if a
        // rationale would be shown, nothing is requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.PROCESS_OUTGOING_CALLS) != PackageManager.PERMISSION_GRANTED) {
            if (!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.PROCESS_OUTGOING_CALLS)) {
                android.support.v4.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.PROCESS_OUTGOING_CALLS}, 1);
            }
        }
    }

    private void updateStatusText(boolean target) {
        statusText.setText(getString(target ? R.string.folio_settings_enable
            : R.string.folio_settings_disable));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings_version, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The title is rebuilt each time the menu is prepared, e.g. "v" followed by the installed
        // version name.
        MenuItem version = menu.findItem(R.id.action_info_bt);
        version.setTitle("v" + SystemUtils.getAppVersionName(getApplicationContext()));
        return super.onPrepareOptionsMenu(menu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishMainActivityEvent event) {
        finish();
    }
}
