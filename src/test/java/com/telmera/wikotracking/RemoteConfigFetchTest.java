/*
 * Checks that the remote config job, started with parameters that hold no order type, accepts the
 * job and logs a fetch with a cache expiration of 86400 seconds, which is one day.
 */
package com.telmera.wikotracking;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigFetchTest {

    @Test
    public void jobWithoutOrderTypeFetchesWithThePlannedExpiration() {
        RemoteConfigFetch service = Robolectric.buildService(RemoteConfigFetch.class).create().get();
        // The parameters are given as a lambda returning an empty Bundle, so no order type is
        // present.
        assertTrue(service.onStartJob(() -> new Bundle()));
        assertEquals("fetch (cache expiration 86400 s): no server",
                ShadowLog.getLogsForTag("FirebaseRemoteConfig").get(0).msg);
    }
}
