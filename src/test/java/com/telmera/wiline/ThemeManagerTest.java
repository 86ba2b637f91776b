package com.telmera.wiline;

import android.app.Application;
import android.os.Looper;

import com.telmera.wiline.animation.TrackInfo;
import com.telmera.wiline.controller2.ThemeManager;
import com.telmera.wiline.data.PatternType;
import com.telmera.wiline.data.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        PermissionGrants.resetStatics();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void storedCodePicksThePatternAndACodeWithNoPatternGivesNone() throws Exception {
        PrefsManager.getInstance().putValue(app, "key_curr_theme_id", "3");
        assertEquals(PatternType.PATTERN4, ThemeManager.getInstance(app).getTheme(app));

        PermissionGrants.resetStatics();
        PrefsManager.getInstance().putValue(app, "key_curr_theme_id", "9");
        assertNull(ThemeManager.getInstance(app).getTheme(app));
    }

    @Test
    public void colourThemesLoadFromTheAsset() throws Exception {
        ThemeManager manager = ThemeManager.getInstance(app);
        long end = System.currentTimeMillis() + 5000;
        while (manager.getItems() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Object> items = manager.getItems();
        TrackInfo first = (TrackInfo) items.get(0);
        assertEquals("0", first.getTitle());
        assertEquals("oval_1", first.getArtist());
    }
}
