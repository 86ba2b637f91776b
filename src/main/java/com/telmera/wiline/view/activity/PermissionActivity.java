/*
 * Walks the user through three grants in a fixed order: runtime permissions from the list below,
 * drawing over other apps, and notification listener access. onResume re-reads all three each time
 * the screen returns to the foreground, e.g. after a system settings screen, ticks the matching
 * rows and sets a 0–3 progress count. The main button asks for the first missing grant; once none
 * is missing, it stores "key_pref_status" as true, opens MainActivity and closes. Tapping a row
 * asks for that row's grant directly, skipping the order.
 */
package com.telmera.wiline.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.util.PermissionUtils;
import com.telmera.wiline.view.custom.PermissionItem;
import com.telmera.wiline2.R;

public class PermissionActivity extends AppCompatActivity {

    /**
     * The same array and request code 1234 are used by both the button and the phone row.
     */
    private static final String[] permissions = new String[] {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.ANSWER_PHONE_CALLS,
        Manifest.permission.READ_SMS,
        Manifest.permission.READ_CALL_LOG
    };

    private PermissionItem phoneItem;
    private PermissionItem overlayItem;
    private PermissionItem notificationItem;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.permission_header_title,
            getString(R.string.app_name)));

        phoneItem = findViewById(R.id.permission_phone_message);
        phoneItem.setTitle(getString(R.string.permission_phone_message_title));
        phoneItem.setDescription(getString(R.string.permission_phone_message_description));
        phoneItem.setDividerTopVisibility(View.VISIBLE);
        // Each row shows a top divider, and only the last row, notification access, adds a bottom
        // one, so the rows read as one bordered list.
        phoneItem.setDividerBottomVisibility(View.GONE);

        overlayItem = findViewById(R.id.permission_overlay);
        overlayItem.setTitle(getString(R.string.permission_overlay_title));
        overlayItem.setDescription(getString(R.string.permission_overlay_description));
        overlayItem.setDividerTopVisibility(View.VISIBLE);
        overlayItem.setDividerBottomVisibility(View.GONE);

        notificationItem = findViewById(R.id.permission_notification_access);
        notificationItem.setTitle(getString(R.string.permission_notification_access_title));
        notificationItem.setDescription(getString(R.string.permission_notification_access_description));
        notificationItem.setDividerTopVisibility(View.VISIBLE);
        notificationItem.setDividerBottomVisibility(View.VISIBLE);

        // The bar counts granted items from 0 to 3; setMin exists only from API 26, and older
        // versions already start at 0.
        progressBar = findViewById(R.id.progress_bar_android_pie);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            progressBar.setMin(0);
        }
        progressBar.setMax(3);

        hideSystemUi();
    }

    /**
     * XOR flips each flag, so a flag already set before this call ends up cleared.
     */
    private void hideSystemUi() {
        // Starting from the current flags leaves every flag other than the three toggled below
        // unchanged.
        int desiredSystemUi = getWindow().getDecorView().getSystemUiVisibility();
        desiredSystemUi = desiredSystemUi ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        desiredSystemUi = desiredSystemUi ^ View.SYSTEM_UI_FLAG_FULLSCREEN;
        desiredSystemUi = desiredSystemUi ^ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getWindow().getDecorView().setSystemUiVisibility(desiredSystemUi);
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean phonePermissionLacked = PermissionUtils.lacksRuntimePermissions(this);
        phoneItem.setChecked(!phonePermissionLacked);
        // Each granted item adds one to progress. Example: phone granted, overlay missing and
        // notification granted give 1, then 1, then 2.
        int progress = phonePermissionLacked ? 0 : 1;

        boolean overlayPermissionLacked = PermissionUtils.lacksOverlayPermission(this);
        overlayItem.setChecked(!overlayPermissionLacked);
        progress = overlayPermissionLacked ? progress : progress + 1;

        boolean notificationLacked = PermissionUtils.lacksNotificationListenerAccess(getApplicationContext());
        notificationItem.setChecked(!notificationLacked);
        progress = notificationLacked ? progress : progress + 1;

        // Animated setProgress is available only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
        Button button = findViewById(R.id.permission_button);
        // Only when all three grants are present does the label switch from "next" to the enable
        // text.
        button.setText(progress == 3 ? R.string.permission_button_enable_folio
            : R.string.permission_button_next);
    }

    @SuppressLint("StringFormatInvalid")
    public void onButtonClick(View view) {
        // Only the first missing grant in the order runtime, overlay, notification is requested
        // per click, so the user advances one step per tap.
        if (PermissionUtils.lacksRuntimePermissions(this)) {
            android.support.v4.app.ActivityCompat.requestPermissions(this, permissions, 1234);
        } else if (PermissionUtils.lacksOverlayPermission(this)) {
            // The package URI opens the overlay setting for this app instead of the general list.
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } else if (PermissionUtils.lacksNotificationListenerAccess(this)) {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            Toast.makeText(
                getApplicationContext(),
                getString(R.string.open_settings_enable_notification, getString(R.string.app_name)),
                Toast.LENGTH_LONG)
                .show();
        } else {
            // Stores the enabled flag before opening MainActivity, so its refreshState reads the
            // switch as on.
            PrefsManager.getInstance().putValue(getApplicationContext(), "key_pref_status", true);
            startActivity(new Intent(this, MainActivity.class));
            // Closing this screen keeps back navigation from returning to it.
            finish();
        }
    }

    public void onItemClick(View view) {
        // Each row acts only while its grant is still missing, so tapping a granted row does
        // nothing.
        switch(view.getId()) {
            case R.id.permission_notification_access:
                if (PermissionUtils.lacksNotificationListenerAccess(this)) {
                    startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    Toast.makeText(
                        getApplicationContext(),
                        getString(R.string.open_settings_enable_notification, getString(R.string.app_name)),
                        Toast.LENGTH_LONG)
                        .show();
                }
                break;
            case R.id.permission_overlay:
                if (PermissionUtils.lacksOverlayPermission(this)) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
                break;
            case R.id.permission_phone_message:
                if (PermissionUtils.lacksRuntimePermissions(this)) {
                    android.support.v4.app.ActivityCompat.requestPermissions(this, permissions, 1234);
                }
                break;
        }
    }
}
