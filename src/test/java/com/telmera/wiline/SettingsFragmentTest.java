/*
 * Opens MainActivity with every step granted, takes the SettingsFragment from its container and
 * taps preference rows through the list view. The tests check the keys the switches write, the
 * confirm and cancel buttons of the pattern picker, the recycling of its grid cells, and that the
 * theme row is absent on a model without patterns. setUp resets statics before setting the model,
 * so a test that needs another model resets again before setting its own.
 */
package com.telmera.wiline;

import android.app.Application;
import android.preference.Preference;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telmera.wiline.controller2.ThemeManager;
import com.telmera.wiline.data.PatternType;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.view.ThemePickerDialog;
import com.telmera.wiline.view.activity.MainActivity;
import com.telmera.wiline.view.settings.SettingsFragment;
import com.telmera.wiline2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // The theme row exists on the models that have patterns.
        ShadowBuild.setModel("view2_go");
        app = RuntimeEnvironment.getApplication();
        // All steps are granted so MainActivity stays open with the settings in its container.
        PermissionGrants.grantAll(app);
    }

    private SettingsFragment openSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The container holds a framework fragment, so it is looked up through getFragmentManager.
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the row of this preference in the settings list. */
    private static void click(SettingsFragment settings, String key) {
        // Rows are matched by identity against the Preference object, since the adapter's items
        // are the preferences themselves.
        ListView list = settings.getView().findViewById(android.R.id.list);
        Preference preference = settings.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                // performItemClick goes through the list's item-click path, and a null view is
                // enough for it.
                list.performItemClick(null, i, 0);
                return;
            }
        }
        // A key with no row, such as the theme row on a model without patterns, fails the test
        // here.
        throw new AssertionError("no row for " + key);
    }

    @Test
    public void switchesStoreTheValuesTheAppReads() {
        SettingsFragment settings = openSettings();
        click(settings, "pref_phone_call");
        click(settings, "pref_music");
        click(settings, "pref_brightness_listener");
        PrefsManager prefs = PrefsManager.getInstance();
        // The defaults passed are false, so true proves each tap wrote its key. These stored keys
        // differ from the preference keys that were tapped.
        assertEquals(true, prefs.getValue(app, "key_pref_phone", false));
        assertEquals(true, prefs.getValue(app, "key_pref_music", false));
        assertEquals(true, prefs.getValue(app, "key_brightness_pref", false));
    }

    @Test
    public void pickingAPatternAndConfirmingStoresItAndUpdatesTheRow() {
        SettingsFragment settings = openSettings();
        Preference row = settings.findPreference("pref_theme_pattern");
        // Before any pick, the row is titled with the geometric theme.
        assertEquals(app.getString(R.string.theme_geometric), row.getTitle().toString());

        click(settings, "pref_theme_pattern");
        ThemePickerDialog dialog = (ThemePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.grid_view);
        assertEquals(PatternType.values().length, grid.getAdapter().getCount());
        // Position 2 is picked. After confirming, the stored id is "2", the title is the cross
        // theme and the theme manager returns PATTERN3, which is numbered one higher than the
        // position.
        grid.performItemClick(null, 2, 0);
        // In this dialog button2 confirms, while button1 cancels, as the next test shows.
        dialog.findViewById(android.R.id.button2).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("2", PrefsManager.getInstance().getValue(app, "key_curr_theme_id", "0"));
        assertEquals(app.getString(R.string.theme_cross), row.getTitle().toString());
        assertEquals(PatternType.PATTERN3, ThemeManager.getInstance(app).getTheme(app));
    }

    @Test
    public void cancellingThePickerKeepsTheTheme() {
        SettingsFragment settings = openSettings();
        Preference row = settings.findPreference("pref_theme_pattern");
        click(settings, "pref_theme_pattern");
        ThemePickerDialog dialog = (ThemePickerDialog) ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.grid_view)).performItemClick(null, 3, 0);
        // button1 closes without storing, even though position 3 was tapped: the id stays "0", the
        // title stays geometric and getPrimaryIndex stays -1.
        dialog.findViewById(android.R.id.button1).performClick();

        assertEquals("0", PrefsManager.getInstance().getValue(app, "key_curr_theme_id", "0"));
        assertEquals(app.getString(R.string.theme_geometric), row.getTitle().toString());
        assertEquals(-1, ThemeManager.getInstance(app).getPrimaryIndex());
    }

    @Test
    public void aRecycledPickerCellShowsItsOwnPatternAndTick() {
        click(openSettings(), "pref_theme_pattern");
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        // This ticks position 2, the cell whose view is then recycled for position 0.
        grid.performItemClick(null, 2, 0);
        // As when the grid scrolls: the ticked cell of pattern 3 comes back for pattern 1.
        View cell = grid.getAdapter().getView(0, grid.getAdapter().getView(2, null, grid), grid);

        // The recycled cell must take pattern1's image and hide the tick it carried over from
        // position 2.
        assertEquals(R.drawable.pattern1, shadowOf(((ImageView) cell.findViewById(R.id.item_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.item_tick).getVisibility());
    }

    @Test
    public void modelsWithoutPatternsHaveNoThemeRow() throws Exception {
        // setUp has already set the pattern model, so statics are reset again before the new model
        // is set.
        TestSupport.resetStatics();
        ShadowBuild.setModel("w-p611");
        assertNull(openSettings().findPreference("pref_theme_pattern"));
    }
}
