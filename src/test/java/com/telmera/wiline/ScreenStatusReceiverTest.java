/*
 * Sends SCREEN_OFF broadcasts and checks which of them start ScreenIntentService. None does while
 * no hall status is stored; once the status is 0, one does, carrying the action as the
 * "status_screen" extra.
 */
package com.telmera.wiline;

import android.app.Application;
import android.content.Intent;

import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.service.ScreenIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenStatusReceiverTest {

    @Test
    public void screenChangesReachTheServiceUnlessTheHallStatusIsOne() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the broadcast before the started-service queue is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        PrefsManager.getInstance().putValue(app, "key_pref_hall_status", 0);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenIntentService.class.getName(), started.getComponent().getClassName());
        // The extra holds the broadcast's action string unchanged.
        assertEquals(Intent.ACTION_SCREEN_OFF, started.getStringExtra("status_screen"));
    }
}
