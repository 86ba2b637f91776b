package com.telmera.wiline;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmera.prefs.SharedPreferencesProvider;
import com.telmera.prefs.partners.PartnerRegistry;
import com.telmera.util.LogUtil;
import com.telmera.wiline.controller2.CallStateManager;
import com.telmera.wiline.controller2.DemoEventScheduler;
import com.telmera.wiline.controller2.PanelHolder;
import com.telmera.wiline.controller2.ThemeManager;
import com.telmera.wiline.util.ScreenWakeHelper;
import com.telmera.wiline.util.SystemUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: the state that outlives a test, private fields, view lookups, a query-only provider. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Robolectric reuses its class loader from one test class to the next, so singletons, caches
     * and EventBus registrations outlive a test and its application: drop them so each test starts
     * anew.
     */
    public static void resetStatics() throws Exception {
        LogUtil.setBuildConfigDebug(false);
        setStatic(PartnerRegistry.class, "instance", null);
        setStatic(SharedPreferencesProvider.class, "instance", null);
        setStatic(ThemeManager.class, "instance", null);
        setStatic(SystemUtils.class, "modelName", null);
        setStatic(ScreenWakeHelper.class, "instance", null);
        setStatic(DemoEventScheduler.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        PanelHolder.setPanel(null);
        CallStateManager.getInstance().setCallState(-1);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The value of a private field that the type declares. */
    public static Object field(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the work queued so far on Rx's computation threads has run, such as the acceptance
     * check that App.onCreate starts there (also for an earlier test). Each of those threads runs its
     * tasks in order, so one marker task a thread is done last. Call it before a test installs its
     * own computation scheduler.
     */
    public static void awaitComputationThreads() throws InterruptedException {
        int threads = Runtime.getRuntime().availableProcessors();
        CountDownLatch done = new CountDownLatch(threads);
        for (int i = 0; i < threads; i++) {
            Schedulers.computation().scheduleDirect(done::countDown);
        }
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    /** Rx's io and computation work runs on the test clock. */
    public static void runRxOn(TestScheduler clock) {
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    /** Runs what is due on the Rx clock and on the main looper, the bindings' frame included. */
    public static void idle(TestScheduler clock) {
        for (int i = 0; i < 3; i++) {
            clock.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first view of the type in the tree, depth first; null if none. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the text views in the tree, depth first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A provider that only answers queries: the test providers of other apps and system tables. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
