package com.telmera.wiline;

import android.app.Application;
import android.os.Looper;

import com.telmera.wiline.animation.TrackInfo;
import com.telmera.wiline.controller2.ThemeManager;
import com.telmera.wiline.data.PatternType;
import com.telmera.wiline.data.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void storedCodePicksThePatternAndACodeWithNoPatternGivesNone() throws Exception {
        PrefsManager.getInstance().putValue(app, "key_curr_theme_id", "3");
        assertEquals(PatternType.PATTERN4, ThemeManager.getInstance(app).getTheme(app));

        TestSupport.resetStatics();
        PrefsManager.getInstance().putValue(app, "key_curr_theme_id", "9");
        assertNull(ThemeManager.getInstance(app).getTheme(app));
    }

    @Test
    public void colourThemesLoadFromTheAsset() {
        // The load runs on the io scheduler, here at once, and hands its result to the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ThemeManager manager = ThemeManager.getInstance(app);
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> items = manager.getItems();
        TrackInfo first = (TrackInfo) items.get(0);
        assertEquals("0", first.getTitle());
        assertEquals("oval_1", first.getArtist());
    }
}
