/*
 * Wraps one private SharedPreferences file with typed getters and a few setters for launcher
 * settings such as toggles, size scales, colors, grid sizes and mode enums. Many getters share one
 * pattern: a boolean toggle key decides whether a stored value is read or a fixed default is
 * returned. Sizes are stored as integer percentages and turned into float factors by dividing by
 * 100. Some getters also write: grid sizes save their default on first read, and invalid icon
 * shapes or mode strings are removed or reset. The constructor migrates legacy dock height keys
 * before any getter can run.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.Objects;

import projekt.launcher.R;

/**
 * Typed accessors over the launcher's shared preferences.
 */
public final class LauncherPrefs {

    /**
     * Holds the context exactly as passed in; it is used for resources, system services and color
     * lookups.
     */
    public final Context appContext;
    /**
     * Every accessor reads and writes this one file, and registered listeners observe changes to
     * it.
     */
    public final SharedPreferences prefs;

    public LauncherPrefs(@NonNull Context context) {
        appContext = context;
        prefs = context.getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE);
        // Drop the legacy dock height toggle, keeping the stored height only if it was enabled
        if (prefs.contains("dock_height_toggle")) {
            final var editor = prefs.edit();
            // The legacy toggle defaulted to off, so a stored height only survives if the toggle
            // was on; otherwise the key is removed and getDockHeight falls back to its default of
            // 100.
            if (!prefs.getBoolean("dock_height_toggle", false)) {
                editor.remove("dock_height");
            }
            editor.remove("dock_height_toggle");
            // Both removals go through one editor and one synchronous commit, so the toggle key
            // and the height key change together.
            editor.commit();
        }
    }

    public boolean isMinusOneEnabled() {
        return prefs.getBoolean("pref_enable_minus_one", true);
    }

    public boolean isPredictionsEnabled() {
        return prefs.getBoolean("pref_show_predictions", false);
    }

    public boolean isSmartspaceEventsShown() {
        return prefs.getBoolean("pref_smartspace_show_events", false);
    }

    public boolean isSmartspaceInDockEnabled() {
        return prefs.getBoolean("pref_show_smartspace_in_dock", false);
    }

    public boolean isCustomFolderTweaksEnabled() {
        return prefs.getBoolean("pref_enable_custom_folder_tweaks", false);
    }

    public boolean isTwoRowDockEnabled() {
        return prefs.getBoolean("pages_two_row_dock", false);
    }

    public boolean isDockEnabled() {
        return prefs.getBoolean("pages_enable_dock", true);
    }

    public boolean isWallpaperScrollEnabled() {
        return prefs.getBoolean("key_scroll_wallpaper", false);
    }

    public boolean isIconBackShapeEnabled() {
        return prefs.getBoolean("pref_draw_icon_back_shape", false);
    }

    public boolean isOriginalGSearchBarShown() {
        return prefs.getBoolean("pref_show_search_bar_original_g", false);
    }

    public boolean isColoredGSearchBarShown() {
        return prefs.getBoolean("pref_show_search_bar_colored_g", false);
    }

    public boolean isWorkspaceSearchBarShown() {
        return prefs.getBoolean("pref_show_workspace_search_bar", false);
    }

    public boolean isDrawerSearchBarShown() {
        return prefs.getBoolean("pref_show_drawer_search_bar", true);
    }

    public boolean isDockSearchBarShown() {
        return prefs.getBoolean("pref_show_dock_search_bar", true);
    }

    public boolean isSesameSearchEnabled() {
        return prefs.getBoolean("pref_enable_sesame_search", false);
    }

    public boolean isSesameLongPressEnabled() {
        return prefs.getBoolean("pref_enable_sesame_longpress", false);
    }

    public boolean isSesameWorkspaceSearchEnabled() {
        return prefs.getBoolean("pref_enable_sesame_workspace_search", false);
    }

    public boolean isWallpaperDimmerEnabled() {
        return prefs.getBoolean("wallpaper_dimmer_toggle", false);
    }

    public boolean isGradientGlowEnabled() {
        return prefs.getBoolean("pref_enable_custom_gradient_glow", false);
    }

    public boolean isWorkTabShown() {
        return prefs.getBoolean("pref_show_work_tab", true);
    }

    public boolean isCustomDockIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_dock_icon_text_color", false);
    }

    public boolean isWorkspaceIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_workspace_icon_text_color", false);
    }

    public boolean isCustomIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_icon_text_color", false);
    }

    public boolean isDockIconTextEnabled() {
        // Dock labels are always shown while the custom dock toggle is off; only when it is on
        // does the stored flag decide, and that flag defaults to hidden.
        return isCustomDockIconTextColorEnabled() ? prefs.getBoolean("pref_enable_dock_icon_text", false) : true;
    }

    public boolean isDockIconTextColorToggled() {
        return prefs.getBoolean("pref_custom_dock_icon_text_color_toggle", false);
    }

    public float getCustomDockIconScale() {
        // Gated by the custom dock toggle. The stored percentage is passed through Utilities.clamp
        // with the resource minimum and maximum and then divided by 100, so a stored 120 within
        // those bounds yields 1.2f, and a disabled toggle yields 1.
        return isCustomDockIconTextColorEnabled() ?
                Utilities.clamp(prefs.getInt("pref_custom_dock_icon_size", 100),
                        getMinIconSize(), getIconMaxSize()) / 100.0f : 1;
    }

    public float getIconTextScale() {
        // Text scale uses the same iconography resource bounds as icon size and shares the custom
        // icon toggle with getIconScale.
        return isCustomIconTextColorEnabled() ?
                Utilities.clamp(prefs.getInt("pref_custom_icon_text_scale", 100),
                        getMinIconSize(), getIconMaxSize()) / 100.0f : 1;
    }

    public float getIconScale() {
        return isCustomIconTextColorEnabled() ?
                Utilities.clamp(prefs.getInt("pref_custom_icon_size", 100),
                        getMinIconSize(), getIconMaxSize()) / 100.0f : 1;
    }

    public float getDockIconTextScale() {
        return isCustomDockIconTextColorEnabled() ?
                Utilities.clamp(prefs.getInt("pref_custom_dock_icon_text_scale", 100),
                        getMinIconSize(), getIconMaxSize()) / 100.0f : 1;
    }

    public float getFolderIconTextScale() {
        return isCustomFolderTweaksEnabled() ?
                Utilities.clamp(prefs.getInt("pref_custom_folder_icon_text_scale", 100),
                        getMinIconSize(), getIconMaxSize()) / 100.0f : 1;
    }

    public int getFolderBackgroundColor() {
        // The stored color is only consulted while the toggle is on, and both paths default to
        // opaque white.
        return prefs.getBoolean("pref_folder_background_color_toggle", false) ?
                prefs.getInt("pref_folder_background_color", Color.WHITE) : Color.WHITE;
    }

    public float getFolderIconScale() {
        return isCustomFolderTweaksEnabled() ?
                Utilities.clamp(prefs.getInt("pref_custom_folder_icon_size", 100),
                        getMinIconSize(), getIconMaxSize()) / 100.0f : 1;
    }

    public float getWorkspaceIconScale() {
        return isWorkspaceIconTextColorEnabled() ?
                Utilities.clamp(prefs.getInt("pref_custom_workspace_icon_size", 100),
                        getMinIconSize(), getIconMaxSize()) / 100.0f : 1;
    }

    public int getDockBackgroundColor() {
        return prefs.getBoolean("pref_dock_background_color_toggle", false) ?
                prefs.getInt("pref_dock_background_color", Color.WHITE) : Color.WHITE;
    }

    public int getDockIndicatorColor() {
        return prefs.getBoolean("pref_dock_indicator_color_toggle", false) ?
                prefs.getInt("pref_dock_indicator_color", Color.WHITE) : Color.WHITE;
    }

    public int getDrawerBackgroundColor() {
        // The launcher may not exist yet, so the theme scrim color is read only when it is
        // present.
        final var launcher = LauncherAppState.getInstance().launcher;
        // With no launcher yet, the default is 0, fully transparent in ARGB.
        final var defaultColor = launcher != null ? Themes.getColor(launcher, R.attr.allAppsScrimColor) : 0;
        // This toggle also gates getDrawerOpacity, so enabling a custom drawer background enables
        // both values at once.
        return prefs.getBoolean("pref_enable_custom_drawer_background", false) ?
                prefs.getInt("pref_custom_drawer_background_color", defaultColor) : defaultColor;
    }

    public int getBlurStrength() {
        return prefs.getInt("pages_dock_blur_strength", 50);
    }

    public int getGlowOpacity() {
        // Returns -1 in place of a stored value while the gradient glow toggle is off, and
        // getGlowOverflow below does the same.
        return isGradientGlowEnabled() ? prefs.getInt("pref_glow_opacity", 100) : -1;
    }

    public int getGlowOverflow() {
        return isGradientGlowEnabled() ? prefs.getInt("pref_glow_overflow", 100) : -1;
    }

    public float getNotificationDotScale()  {
        // Unlike the icon scales, this percentage is not clamped: a stored 150 gives 1.5f.
        return prefs.getBoolean("pref_enable_custom_notification_dot_size", false) ?
                prefs.getInt("pref_notification_dot_size", 100) / 100.0f : 1;
    }

    public int getDrawerScrollIndicatorColor() {
        // The default indicator color is computed from the current color scheme whenever the
        // toggle is off or nothing is stored.
        return prefs.getBoolean("pref_drawer_scroll_indicator_toggle", false) ?
                prefs.getInt("pref_drawer_scroll_indicator",
                        ColorSchemes.getDefaultScrollIndicatorColor(appContext)) :
                ColorSchemes.getDefaultScrollIndicatorColor(appContext);
    }

    public int getDrawerOpacity() {
        // Returns -1 while the custom drawer background toggle is off; otherwise it returns the
        // stored level, defaulting to 100.
        return prefs.getBoolean("pref_enable_custom_drawer_background", false) ?
                prefs.getInt("pref_drawer_opacity_level", 100) : -1;
    }

    public int getIconTextColor() {
        return prefs.getBoolean("pref_custom_icon_text_color_toggle", false) ?
                prefs.getInt("pref_custom_icon_text_color", Color.WHITE) : Color.WHITE;
    }

    public boolean usesCondensedText() {
        return prefs.getBoolean("pref_use_condensed_text", true);
    }

    public int getTextStyle() {
        final var currentTextStyle = prefs.getString("pref_text_style", "0");
        // The style is stored as a string, so a value that is not numeric makes Integer.parseInt
        // throw NumberFormatException; a missing key parses to 0.
        return Integer.parseInt(currentTextStyle);
    }

    public String getIconPack() {
        return prefs.getString("pref_icon_pack", "");
    }

    public void setIconPack(@NonNull String value) {
        final var editor = prefs.edit();
        editor.putString("pref_icon_pack", value);
        // commit writes synchronously and blocks until the value is saved.
        editor.commit();
    }

    public String getIconShape() {
        final var overriddenShape = getIconShapeOverride();
        // An empty override resolves to the device default shape.
        return overriddenShape.isEmpty() ? getDefaultIconShape() : overriddenShape;
    }

    public String getIconShapeOverride() {
        // A missing key reads as the device default. If that default is not among the listed
        // paths, the removal below changes nothing and the same default is still returned, so the
        // result is the same either way.
        final var shapePath = prefs.getString("pref_override_icon_shape", getDefaultIconShape());
        final var availableShapes = appContext.getResources()
                .getStringArray(R.array.icon_shape_override_paths_values);
        // A stored path that is not in the resource array is deleted, so this read and all later
        // reads return the default.
        if (Utilities.indexOf(availableShapes, shapePath) == -1) {
            final var editor = prefs.edit();
            editor.remove("pref_override_icon_shape");
            editor.commit();
            return getDefaultIconShape();
        }
        return shapePath;
    }

    public String getSwipeUpAction() {
        return prefs.getString("pref_swipe_up_action", "all_apps");
    }

    public int getDockHeight() {
        return Utilities.clamp(prefs.getInt("dock_height", 100),
                appContext.getResources().getInteger(R.integer.dock_height_min),
                appContext.getResources().getInteger(R.integer.dock_height_max));
    }

    public ImmersiveMode getImmersiveMode() {
        final var mode = prefs.getString("status_navigation_bars", "show_both");
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string, which then falls into the default branch.
        return switch (mode == null ? "" : mode) {
            case "hide_both" -> ImmersiveMode.ENABLED;
            case "nav_only" -> ImmersiveMode.HIDE_STATUS_BAR;
            case "sb_only" -> ImmersiveMode.HIDE_NAVIGATION_BAR;
            case "show_both" -> ImmersiveMode.DISABLED;
            // An unknown stored value is logged and its key is handed to PrefsFallback.resetPref,
            // and the mode falls back to DISABLED.
            default -> {
                Log.e("Prefs", "Immersive mode " + mode + " not supported");
                PrefsFallback.resetPref(prefs, "editor", "status_navigation_bars");
                yield ImmersiveMode.DISABLED;
            }
        };
    }

    /**
     * The default unit depends on the network country code, or on the locale country when the
     * network code is empty. For example, "us" matches Locale.US ignoring case and gives
     * use_fahrenheit. A null code or a missing TelephonyManager gives use_celsius. A stored
     * preference always wins over this derived default.
     */
    public String getTemperatureUnitKey() {
        var countryCode = "";
        var manager = ContextCompat.getSystemService(appContext, TelephonyManager.class);
        if (manager != null) {
            countryCode = manager.getNetworkCountryIso();
            if (countryCode != null && countryCode.isEmpty()) {
                countryCode = Locale.getDefault().getCountry();
            }
        }
        final var useFahrenheit = Locale.US.getCountry().equalsIgnoreCase(countryCode);
        final var defaultValue = useFahrenheit ? "use_fahrenheit" : "use_celsius";
        return prefs.getString("pref_temperature_unit", defaultValue);
    }

    public TemperatureUnit getTemperatureUnit() {
        final var unit = getTemperatureUnitKey();
        return switch (unit) {
            case "use_celsius" -> TemperatureUnit.CELSIUS;
            case "use_fahrenheit" -> TemperatureUnit.FAHRENHEIT;
            case "use_kelvin" -> TemperatureUnit.KELVIN;
            // An unknown unit is logged and reset through PrefsFallback, and Celsius is returned.
            default -> {
                Log.e("Prefs", "Weather unit {" + unit + "} not supported");
                PrefsFallback.resetPref(prefs, "editor", "pref_temperature_unit");
                yield TemperatureUnit.CELSIUS;
            }
        };
    }

    public ScreenLockMode getLockScreenMode() {
        final var mode = prefs.getString("pref_lock_screen_mode", "screen_lock_device_admin");
        return switch (mode == null ? "" : mode) {
            case "screen_lock_accessibility" -> ScreenLockMode.ACCESSIBILITY;
            case "screen_lock_device_admin" -> ScreenLockMode.DEVICE_ADMIN;
            case "screen_lock_rooted" -> ScreenLockMode.ROOT;
            // An unknown lock mode is logged and reset through PrefsFallback, and DEVICE_ADMIN is
            // returned.
            default -> {
                Log.e("Prefs", "Screen lock mode {" + mode + "} not supported");
                PrefsFallback.resetPref(prefs, "editor", "pref_lock_screen_mode");
                yield ScreenLockMode.DEVICE_ADMIN;
            }
        };
    }

    public String getWeatherOwmLocation() {
        // Returns null when no location has been stored.
        return prefs.getString("pref_weather_owm_location", null);
    }

    @NonNull
    public InvariantDeviceProfile getDeviceProfile() {
        // Reads the shared profile from the application state singleton rather than from these
        // preferences.
        return LauncherAppState.getInstance().getInvariantDeviceProfile();
    }

    /**
     * The first call saves defRows, so later calls ignore their argument. For example, a first
     * call with 5 stores 5, and a later call with 6 still returns 5. The three grid getters below
     * follow the same rule.
     */
    public int getDesktopRows(int defRows) {
        if (!prefs.contains("pref_desktop_rows")) {
            final var editor = prefs.edit();
            editor.putInt("pref_desktop_rows", defRows);
            editor.commit();
        }
        return prefs.getInt("pref_desktop_rows", defRows);
    }

    public int getDesktopColumns(int defColumns) {
        if (!prefs.contains("pref_desktop_columns")) {
            final var editor = prefs.edit();
            editor.putInt("pref_desktop_columns", defColumns);
            editor.commit();
        }
        return prefs.getInt("pref_desktop_columns", defColumns);
    }

    public int getDrawerColumns(int defColumns) {
        if (!prefs.contains("pref_drawer_columns")) {
            final var editor = prefs.edit();
            editor.putInt("pref_drawer_columns", defColumns);
            editor.commit();
        }
        return prefs.getInt("pref_drawer_columns", defColumns);
    }

    public int getDrawerRows(int defRows) {
        if (!prefs.contains("pref_drawer_rows")) {
            final var editor = prefs.edit();
            editor.putInt("pref_drawer_rows", defRows);
            editor.commit();
        }
        return prefs.getInt("pref_drawer_rows", defRows);
    }

    public void registerPreferenceListener(@NonNull SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences does not hold a strong reference to its listeners, so callers must
        // keep the listener reachable for as long as they need callbacks.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public int getIconMaxSize() {
        // Read from resources on every call; these bounds clamp every icon and text scale above.
        return appContext.getResources().getInteger(R.integer.iconography_size_max);
    }

    public int getMinIconSize() {
        return appContext.getResources().getInteger(R.integer.iconography_size_min);
    }

    public String getDefaultIconShape() {
        // getIdentifier returns 0 when the framework does not define the mask string, and the
        // bundled round shape path is used in that case.
        final var resId = appContext.getResources().getIdentifier("config_icon_mask", "string", "android");
        return appContext.getString(resId == 0 ? R.string.round_icon_shape_path : resId);
    }

    public int getDrawerQsbColor() {
        // Maps the ordinal of the current search bar color scheme to its default color
        final var colorRes = switch (ColorSchemes.getColorScheme(appContext).ordinal()) {
            case 0 -> R.color.qsb_background_hotseat_default;
            case 1 -> R.color.qsb_background_hotseat_dark;
            case 2 -> R.color.qsb_background_hotseat_black;
            case 3 -> R.color.qsb_background_hotseat_transparent;
            default -> throw new IllegalStateException();
        };
        final var defaultColor = ContextCompat.getColor(appContext, colorRes);
        return prefs.getBoolean("pref_drawer_qsb_color_toggle", false) ?
                prefs.getInt("pref_drawer_qsb_color", defaultColor) : defaultColor;
    }

    public int getDesktopColumnsDefault() {
        // The profile column count seeds both desktop and drawer columns, but it only takes effect
        // if no value has been saved yet.
        return getDesktopColumns(getDeviceProfile().numColumns);
    }

    public int getDrawerColumnsDefault() {
        return getDrawerColumns(getDeviceProfile().numColumns);
    }

    public void setDrawerFolders(@NonNull String value) {
        // The string is stored exactly as given and committed synchronously, and setDrawerTabs
        // below does the same.
        final var editor = prefs.edit();
        editor.putString("drawer_folders", value);
        editor.commit();
    }

    public void setDrawerTabs(@NonNull String value) {
        final var editor = prefs.edit();
        editor.putString("drawer_tabs", value);
        editor.commit();
    }
}
