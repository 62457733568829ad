package projekt.launcher;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app under Robolectric, its host here. Opens the launcher, then the
 * settings and each settings screen, and prints what each shows.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ProjektLauncher launcher = Robolectric.buildActivity(ProjektLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        System.out.println("== Launcher (" + launcher.getClass().getName() + ")");
        printViews(launcher.getWindow().getDecorView(), "  ");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) settings.getSupportFragmentManager()
                .getFragments().get(0);
        NavController nav = host.getNavController();
        printScreen(nav, host);
        int root = nav.getGraph().getStartDestination();
        for (NavDestination destination : nav.getGraph()) {
            if (destination.getId() == root) {
                continue;
            }
            nav.navigate(destination.getId());
            ShadowLooper.idleMainLooper();
            printScreen(nav, host);
            nav.popBackStack();
            ShadowLooper.idleMainLooper();
        }
    }

    private static void printScreen(NavController nav, NavHostFragment host) {
        System.out.println("== Settings: " + nav.getCurrentDestination().getLabel());
        Fragment fragment = host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (fragment instanceof PreferenceFragmentCompat) {
            printPreferences(((PreferenceFragmentCompat) fragment).getPreferenceScreen(), "  ");
        } else if (fragment != null && fragment.getView() != null) {
            printViews(fragment.getView(), "  ");
        }
    }

    private static void printPreferences(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (!preference.isVisible()) {
                continue;
            }
            boolean isGroup = preference instanceof PreferenceGroup;
            System.out.println(indent + (preference.getTitle() != null ? preference.getTitle()
                    : "[" + preference.getClass().getSimpleName() + "]")
                    + (preference.getSummary() != null ? " - " + preference.getSummary() : "")
                    + (isGroup || preference.isEnabled() ? "" : " (off)"));
            if (isGroup) {
                printPreferences((PreferenceGroup) preference, indent + "  ");
            }
        }
    }

    private static void printViews(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
