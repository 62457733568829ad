/*
 * Checks LauncherPrefs getters against values written straight into its SharedPreferences. Cases
 * cover a one-time migration, clamping to ranges, toggles that gate stored values, recovery from
 * unknown or stale stored values, defaults taken from country or locale, and setters. Each write
 * uses commit so it has landed before the getter reads it. A fresh LauncherPrefs is built where a
 * step done on construction, such as the dock migration, has to run again.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

import projekt.launcher.App;
import projekt.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherPrefsTest {
    private final App app = App.getInstance();
    private final LauncherPrefs lp = App.launcherPrefs;

    private SharedPreferences.Editor edit() {
        return lp.prefs.edit();
    }

    @Test
    public void dockHeightToggleMigratesOnceAndHeightIsClamped() {
        edit().putBoolean("dock_height_toggle", false).putInt("dock_height", 140).commit();
        // With the toggle off, constructing LauncherPrefs drops the stored 140 for the default 100
        // and removes the toggle key; with the toggle on, 140 survives; a stored 900 reads back
        // clamped to 150.
        assertEquals(100, new LauncherPrefs(app).getDockHeight());
        assertFalse(lp.prefs.contains("dock_height_toggle"));
        edit().putBoolean("dock_height_toggle", true).putInt("dock_height", 140).commit();
        assertEquals(140, new LauncherPrefs(app).getDockHeight());
        edit().putInt("dock_height", 900).commit();
        assertEquals(150, lp.getDockHeight());
    }

    @Test
    public void scalesAreClampedAndOneWithTheirGateOff() {
        edit().putInt("pref_custom_icon_size", 120).putInt("pref_custom_icon_text_scale", 900).commit();
        // Icon size 120 reads as 1 until the custom-text-colour flag is on, then as 1.2; the text
        // scale of 900 is clamped to 1.5.
        assertEquals(1f, lp.getIconScale(), 0f);
        edit().putBoolean("pref_enable_custom_icon_text_color", true).commit();
        assertEquals(1.2f, lp.getIconScale(), 1e-6f);
        assertEquals(1.5f, lp.getIconTextScale(), 1e-6f);
    }

    @Test
    public void unknownEnumValueIsLoggedResetAndDefaulted() {
        edit().putString("status_navigation_bars", "bogus").commit();
        // An unknown enum string reads as DISABLED, logs exactly once under the Prefs tag and
        // removes the key.
        assertEquals(ImmersiveMode.DISABLED, lp.getImmersiveMode());
        assertEquals(1, ShadowLog.getLogsForTag("Prefs").size());
        assertFalse(lp.prefs.contains("status_navigation_bars"));
    }

    @Test
    public void temperatureDefaultsFromNetworkCountryElseLocale() {
        final Locale locale = Locale.getDefault();
        final var telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        try {
            // Network country us gives Fahrenheit; with no network country, the default locale
            // France gives Celsius; a stored unit wins over both. The locale is restored in
            // finally because Locale.setDefault changes it for the whole JVM.
            telephony.setNetworkCountryIso("us");
            assertEquals(TemperatureUnit.FAHRENHEIT, lp.getTemperatureUnit());
            telephony.setNetworkCountryIso("");
            Locale.setDefault(Locale.FRANCE);
            assertEquals(TemperatureUnit.CELSIUS, lp.getTemperatureUnit());
            edit().putString("pref_temperature_unit", "use_kelvin").commit();
            assertEquals(TemperatureUnit.KELVIN, lp.getTemperatureUnit());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void staleShapePathClearsItself() {
        final String[] paths = app.getResources().getStringArray(R.array.icon_shape_override_paths_values);
        // A path from the shipped list is returned unchanged and an empty string falls back to the
        // default shape; a path not in the list reads as the default and is removed from storage.
        edit().putString("pref_override_icon_shape", paths[2]).commit();
        assertEquals(paths[2], lp.getIconShape());
        edit().putString("pref_override_icon_shape", "").commit();
        assertEquals(lp.getDefaultIconShape(), lp.getIconShape());
        edit().putString("pref_override_icon_shape", "M0,0 L1,1 Z").commit();
        assertEquals(lp.getDefaultIconShape(), lp.getIconShapeOverride());
        assertFalse(lp.prefs.contains("pref_override_icon_shape"));
    }

    @Test
    public void firstGridDefaultSticksAndSettersStore() {
        // The first call stores 5 as the rows value, so a later call with default 7 still returns
        // 5.
        assertEquals(5, lp.getDrawerRows(5));
        assertEquals(5, lp.getDrawerRows(7));
        lp.setIconPack("pack");
        assertEquals("pack", lp.getIconPack());
    }

    @Test
    public void coloursNeedTheirToggleElseDefault() {
        // Folder background ignores the stored red and returns white until its toggle is on. The
        // search-bar colour is the resource default with no scheme stored and black once the
        // scheme is black.
        assertEquals(0, lp.getDrawerBackgroundColor());
        edit().putInt("pref_folder_background_color", Color.RED).commit();
        assertEquals(Color.WHITE, lp.getFolderBackgroundColor());
        edit().putBoolean("pref_folder_background_color_toggle", true).commit();
        assertEquals(Color.RED, lp.getFolderBackgroundColor());
        assertEquals(app.getColor(R.color.qsb_background_hotseat_default), lp.getDrawerQsbColor());
        edit().putString("pref_color_scheme", "black").commit();
        assertEquals(Color.BLACK, lp.getDrawerQsbColor());
    }
}
