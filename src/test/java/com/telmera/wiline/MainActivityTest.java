/*
 * Drives MainActivity under Robolectric with every setup step granted. It checks that the enable
 * switch, status text and disabled overlay follow the stored "key_pref_status" value, and that the
 * options menu shows the version name. Static state is reset before each test so that a value
 * stored by one test cannot leak into the next.
 */
package com.telmera.wiline;

import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.view.activity.MainActivity;
import com.telmera.wiline2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the grants, and grantAll keeps the activity open, which the first
        // test asserts.
        TestSupport.resetStatics();
        app = RuntimeEnvironment.getApplication();
        PermissionGrants.grantAll(app);
    }

    @Test
    public void enableSwitchStoresTheStatusAndShowsItsTextAndOverlay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        Switch enable = activity.findViewById(R.id.switch_enable);
        TextView status = activity.findViewById(R.id.textview_enable);
        View overlay = activity.findViewById(R.id.disabled_overlay);
        // Nothing is stored yet and the switch starts checked, so an unset status reads as
        // enabled.
        assertTrue(enable.isChecked());
        assertEquals(activity.getString(R.string.folio_settings_enable), status.getText().toString());
        assertEquals(View.GONE, overlay.getVisibility());

        enable.performClick();
        // The default passed is the opposite of the expected value, so the check fails if the
        // click wrote nothing.
        assertEquals(false, PrefsManager.getInstance().getValue(app, "key_pref_status", true));
        assertEquals(activity.getString(R.string.folio_settings_disable), status.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        enable.performClick();
        // The same check is repeated in the other direction: a default of false means only a
        // stored true can pass.
        assertEquals(true, PrefsManager.getInstance().getValue(app, "key_pref_status", false));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void storedDisabledStatusOpensTheScreenSwitchedOff() {
        PrefsManager.getInstance().putValue(app, "key_pref_status", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(((Switch) activity.findViewById(R.id.switch_enable)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.disabled_overlay).getVisibility());
    }

    @Test
    public void versionItemShowsTheVersionName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        // The menu is a RoboMenu that the activity never builds itself, so both callbacks are
        // called by hand before the title is read.
        assertEquals("v1.0", menu.findItem(R.id.action_info_bt).getTitle().toString());
    }
}
