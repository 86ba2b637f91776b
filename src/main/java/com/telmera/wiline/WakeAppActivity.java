/*
 * Opens without setting a content view, posts a notification-access prompt when notification
 * listener access is missing, then closes itself.
 */
package com.telmera.wiline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telmera.wiline.util.NotificationHelper;
import com.telmera.wiline.util.PermissionUtils;

public class WakeAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PermissionUtils.lacksNotificationListenerAccess(this)) {
            NotificationHelper.showNotificationAccessPrompt(getApplicationContext());
        }

        // Runs on both branches, so the activity finishes right after onCreate whether or not the
        // prompt was posted.
        finish();
    }
}
