/*
 * Shows the settings screen from the settings_preference XML and wires the phone-call, music,
 * theme and brightness preferences to PrefsManager and TrackingManager. onCreate adds the
 * preferences first, then runs setupPreferences, whose findPreference lookups need them in place.
 * The call and music switches are tracked twice: each toggle is reported as it happens, and
 * onDestroy reports the final value only if it differs from the value read at setup. Device model
 * checks decide whether the preferenceCategory entry stays and whether the theme preference gets
 * its picker dialog.
 */
package com.telmera.wiline.view.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.view.View;
import android.widget.ListView;

import com.telmera.wiline.data.PatternType;
import com.telmera.wiline.data.PrefsManager;
import com.telmera.wiline.controller2.ThemeManager;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline.view.ThemePickerDialog;
import com.telmera.wiline2.R;

public class SettingsFragment extends PreferenceFragment
{
    /**
     * Values read at setup; onDestroy compares them with musicEnabled and phoneCallEnabled to
     * decide whether to report a settings change.
     */
    private boolean initialPhoneCallEnabled;
    private boolean initialMusicEnabled;

    public SettingsFragment()
    {
    }

    /**
     * Latest values from the change listeners. Example: a switch that starts on and is toggled off
     * then on again ends true, like its initial value, so onDestroy sends nothing even though the
     * toggle was tracked twice.
     */
    private boolean musicEnabled;
    private boolean phoneCallEnabled;

    public static SettingsFragment newInstance()
    {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Must come before setupPreferences, because findPreference finds only preferences already
        // added.
        addPreferencesFromResource(R.xml.settings_preference);
        setupPreferences();
        TrackingManager.getInstance().trackDisplay(getContext(), getString(R.string.settings_display));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (phoneCallEnabled != initialPhoneCallEnabled) {
            TrackingManager.getInstance().trackCallSetting(phoneCallEnabled);
        }
        if (musicEnabled != initialMusicEnabled) {
            TrackingManager.getInstance().trackPlayerSetting(musicEnabled);
        }
    }

    private void setupPreferences()
    {
        // Order matters: on a C800 this removes the category first, and setupThemePreference then
        // takes its model branch without removing it again. The category remains only on a View2
        // or Harry2 model that is not a C800.
        hideCategory();
        setupPhoneCallPreference();
        setupMusicPreference();
        setupThemePreference();
        setupBrightnessPreference();
    }

    private void hideCategory()
    {
        PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference(getResources().getString(R.string.preferenceScreen));
        PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference(getResources().getString(R.string.preferenceCategory));
        if (SystemUtils.isC800Model()) {
            preferenceScreen.removePreference(preferenceCategory);
        }
    }

    private void setupPhoneCallPreference()
    {
        // Must be a TwoStatePreference; the cast below throws a ClassCastException otherwise.
        Preference phoneCallPref = findPreference("pref_phone_call");
        phoneCallPref.setEnabled(true);

        // The checked value at setup; it stands as the last value until the user toggles.
        initialPhoneCallEnabled = ((TwoStatePreference) phoneCallPref).isChecked();
        phoneCallEnabled = initialPhoneCallEnabled;

        phoneCallPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
        {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                // Stored before the type check, so any value is saved; only a Boolean is tracked
                // and recorded in phoneCallEnabled.
                PrefsManager.getInstance().putValue(getContext(), "key_pref_phone", newValue);
                if (newValue instanceof Boolean) {
                    TrackingManager.getInstance().trackCallToggle(getContext(), (Boolean)newValue);
                    phoneCallEnabled = (Boolean) newValue;
                }
                // Returning true lets the preference keep and show the new value.
                return true;
            }
        });
    }

    private void setupMusicPreference()
    {
        Preference musicPref = findPreference("pref_music");
        musicPref.setEnabled(true);

        initialMusicEnabled = ((TwoStatePreference) musicPref).isChecked();
        musicEnabled = initialMusicEnabled;

        musicPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
        {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                // Same order as the phone-call listener: saved first, then tracked and recorded
                // only when Boolean.
                PrefsManager.getInstance().putValue(getContext(), "key_pref_music", newValue);
                if (newValue instanceof Boolean) {
                    TrackingManager.getInstance().trackPlayerToggle(getContext(), (Boolean)newValue);
                    musicEnabled = (Boolean) newValue;
                }
                return true;
            }
        });
    }

    private void setupThemePreference()
    {
        // -1 is the value the negative button treats as no choice; resetting it here discards any
        // index left over from earlier.
        ThemeManager.getInstance(getContext()).setPrimaryIndex(-1);

        final Preference themePreference = findPreference("pref_theme_pattern");
        if (SystemUtils.isC800Model() || SystemUtils.isView2Model() || SystemUtils.isHarry2Model()) {
            // Without this preference nothing is wired and the category is left in place.
            if (themePreference == null) {
                return;
            }
            PatternType type = ThemeManager.getInstance(getContext()).getTheme(getContext());
            themePreference.setTitle(type.getTitleRes());
            themePreference.setIcon(android.support.v4.content.ContextCompat.getDrawable(getContext(), type.getDrawableRes()));
            themePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
            {
                @Override
                public boolean onPreferenceClick(Preference preference)
                {
                    final ThemePickerDialog dialog = new ThemePickerDialog(getContext(), false);

                    // Applies the theme at the index ThemeManager holds when the button is
                    // pressed, then updates the preference's icon and title and tracks the change;
                    // an index of -1 leaves the theme unchanged.
                    dialog.setNegativeListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            int index = ThemeManager.getInstance(getContext()).getPrimaryIndex();

                            if (index != -1) {
                                PatternType type = ThemeManager.getInstance(getContext()).getThemes()[index];
                                // Cleared before setTheme, so a later dialog starts with no
                                // pending index.
                                ThemeManager.getInstance(getContext()).setPrimaryIndex(-1);
                                ThemeManager.getInstance(getContext()).setTheme(getContext(), type);
                                themePreference.setIcon(android.support.v4.content.ContextCompat.getDrawable(getContext(), type.getDrawableRes()));
                                themePreference.setTitle(type.getTitleRes());
                                TrackingManager.getInstance().trackSettingChanged(getContext(), getString(type.getTitleRes()));
                            }

                            dialog.dismiss();
                        }
                    });

                    // Only clears the pending index and closes, leaving the theme unchanged.
                    dialog.setPositiveListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            ThemeManager.getInstance(getContext()).setPrimaryIndex(-1);
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                    return true;
                }
            });
        } else {
            // Models other than the three checked above lose this category here.
            PreferenceCategory category = (PreferenceCategory) findPreference(getResources().getString(R.string.preferenceCategory));
            PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference(getResources().getString(R.string.preferenceScreen));
            preferenceScreen.removePreference(category);
        }
    }

    private void setupBrightnessPreference()
    {
        Preference brightnessPreference = findPreference("pref_brightness_listener");
        // The title is looked up in the com.android.settings package under brightness_title
        // through SystemUtils.getRemoteString.
        brightnessPreference.setTitle(SystemUtils.getRemoteString(getContext(), "com.android.settings", "brightness_title", null));
        // The summary format string takes the app name as its argument.
        brightnessPreference.setSummary(getString(R.string.preference_notif_brightness_summary, getString(R.string.app_name)));
        brightnessPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
        {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                // Returning true below lets the switch keep the new value after it is saved.
                PrefsManager.getInstance().putValue(getContext(), "key_brightness_pref", newValue);
                return true;
            }
        });
    }

    public void scrollToTop()
    {
        // getView() is null before the fragment's view exists or after it is destroyed, and the
        // call then does nothing; android.R.id.list is the ListView that PreferenceFragment shows
        // its preferences in.
        if (getView() != null) {
            ListView listView = getView().findViewById(android.R.id.list);
            listView.smoothScrollToPosition(0);
        }
    }
}
