package com.telmera.wiline.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmera.wiline.TestSupport;
import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.animation.LottieButtonViewModel;
import com.telmera.wiline.animation.NotificationViewModel;
import com.telmera.wiline.databinding.*;
import com.telmera.wiline.util.SystemUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each screen is bound for every device model the binder knows, plus the default: the model's
 * layout is inflated, its binding shows the view model's values once the frame runs, and a later
 * change of a property shows up after the rebind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenBinderTest {
    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void playerScreenShowsCoverModelOnEveryModel() {
        Map<String, Class<?>> models = new LinkedHashMap<>();
        models.put("C800", UshapePlayerScreenBindingImpl.class);
        models.put("View2 Go", TshapePlayerScreenBindingImpl.class);
        models.put("Harry2", Harry2PlayerScreenBindingImpl.class);
        models.put("W-P611", P611PlayerScreenBindingImpl.class);
        models.put("W-P311", P311PlayerScreenBindingImpl.class);
        models.put("W-V800", V800PlayerScreenBindingImpl.class);
        models.put("W-V830", V830PlayerScreenBindingImpl.class);
        models.put("Robolectric", DefaultPlayerScreenBindingImpl.class);
        assertBindsOnEveryModel(models, container -> {
            CoverViewModel item = new CoverViewModel(null);
            item.setTitle("Song");
            item.setArtist("Singer");
            ScreenBinder.bindPlayerScreen(inflater, container, item);
            return () -> {
                item.setTitle("Other song");
                item.setArtist("Other singer");
            };
        }, new String[] {"Song", "Singer"}, new String[] {"Other song", "Other singer"}, "Song");
    }

    @Test
    public void callScreenShowsButtonModelOnEveryModel() {
        Map<String, Class<?>> models = new LinkedHashMap<>();
        models.put("C800", UshapeCallScreenBindingImpl.class);
        models.put("View2 Plus", TshapeCallScreenBindingImpl.class);
        models.put("Harry2", Harry2CallScreenBindingImpl.class);
        models.put("W-P611", P611CallScreenBindingImpl.class);
        models.put("W-P311", P311CallScreenBindingImpl.class);
        models.put("W-V800", V800CallScreenBindingImpl.class);
        models.put("W-V730", V830CallScreenBindingImpl.class);
        models.put("Robolectric", DefaultCallScreenBindingImpl.class);
        assertBindsOnEveryModel(models, container -> {
            LottieButtonViewModel item = new LottieButtonViewModel(activity, null);
            item.setText("Alice");
            item.setLabel("Incoming call");
            ScreenBinder.bindCallScreen(inflater, container, item);
            return () -> {
                item.setText("Bob");
                item.setLabel("Missed call");
            };
        }, new String[] {"Alice", "Incoming call"}, new String[] {"Bob", "Missed call"}, "Alice");
    }

    @Test
    public void notificationScreenShowsNotificationModelOnEveryModel() {
        Map<String, Class<?>> models = new LinkedHashMap<>();
        models.put("View2 Go", TshapeNotificationScreenBindingImpl.class);
        models.put("C860", UshapeNotificationScreenBindingImpl.class);
        models.put("Tommy3", TommyNotificationScreenBindingImpl.class);
        models.put("low RAM", GoNotificationScreenBindingImpl.class);
        models.put("View Go", ViewGoNotificationScreenBindingImpl.class);
        models.put("View Max", ViewMaxNotificationScreenBindingImpl.class);
        models.put("W-V600", Harry2NotificationScreenBindingImpl.class);
        models.put("W-P611", P611NotificationScreenBindingImpl.class);
        models.put("W-P311", P311NotificationScreenBindingImpl.class);
        models.put("W-V800", V800NotificationScreenBindingImpl.class);
        models.put("W-V830", V830NotificationScreenBindingImpl.class);
        models.put("Robolectric", DefaultNotificationScreenBindingImpl.class);
        assertBindsOnEveryModel(models, container -> {
            NotificationViewModel item = new NotificationViewModel();
            item.setTitle("3 messages");
            item.setSubtitle("Alice");
            item.setProgressText("42");
            ScreenBinder.bindNotificationScreen(inflater, container, item);
            return () -> {
                item.setTitle("4 messages");
                item.setSubtitle("Bob");
                item.setProgressText("100");
            };
        }, new String[] {"3 messages", "Alice", "42%"}, new String[] {"4 messages", "Bob", "100"}, "Alice");
    }

    /** Binds a screen's view model into a new container and returns the change to its second values. */
    private interface Screen {
        Runnable bind(ViewGroup container);
    }

    /**
     * On each model ("low RAM" stands for a low-RAM device), the screen shows the first values, then
     * the second ones after the change, and no longer the replaced value.
     */
    private void assertBindsOnEveryModel(Map<String, Class<?>> models, Screen screen, String[] first, String[] second,
            String replaced) {
        for (Map.Entry<String, Class<?>> model : models.entrySet()) {
            setModel(model.getKey(), model.getKey().equals("low RAM"));
            ViewGroup container = newContainer();
            Runnable change = screen.bind(container);
            View root = boundRoot(container, model);
            assertShows(model.getKey(), root, first);

            change.run();
            runFrames();
            assertShows(model.getKey(), root, second);
            assertFalse(model.getKey(), TestSupport.texts(root).contains(replaced));
        }
    }

    /** Sets the device model the way SystemUtils reads it: Build.MODEL, read once and kept. */
    private void setModel(String model, boolean lowRam) {
        ShadowBuild.setModel(lowRam ? "Robolectric" : model);
        try {
            TestSupport.setStatic(SystemUtils.class, "modelName", null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setIsLowRamDevice(lowRam);
    }

    /** As on the cover, the screen is bound before its container is attached to a window. */
    private ViewGroup newContainer() {
        return new FrameLayout(activity);
    }

    /**
     * The inflated layout sits in the container, tagged with the binding of the model's layout;
     * its values show once the container is attached.
     */
    private View boundRoot(ViewGroup container, Map.Entry<String, Class<?>> model) {
        assertEquals(model.getKey(), 1, container.getChildCount());
        View root = container.getChildAt(0);
        assertSame(model.getKey(), model.getValue(), root.getTag().getClass());
        runFrames();
        activity.setContentView(container);
        runFrames();
        return root;
    }

    private static void runFrames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void assertShows(String model, View root, String... values) {
        List<String> shown = TestSupport.texts(root);
        for (String value : values) {
            assertTrue(model + " shows " + value + " in " + shown, shown.contains(value));
        }
    }
}
