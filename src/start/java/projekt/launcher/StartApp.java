/*
 * Drives the launcher under Robolectric as a printed walkthrough rather than a check. It installs
 * three fake apps, starts the home activity, lets its loader thread and main looper run, swipes up
 * on the desktop grid and prints the apps list's view tree. It then opens the settings activity,
 * visits each destination of its navigation graph except the start one, and prints each screen's
 * preferences or views. Results appear only after the loopers are idled, so each step is followed
 * by idling. install is also used by the tests to make fake launchable apps.
 */
package projekt.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.view.MotionEvent;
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

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the app under Robolectric, its host here. Opens the launcher, then the
 * settings and each settings screen, and prints what each shows.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        for (String app : new String[] {"Clock", "Camera", "Calculator"}) {
            // Gives com.example.clock, com.example.camera and com.example.calculator, each
            // labelled with its capitalised name.
            install(context, "com.example." + app.toLowerCase(), app);
        }
        ProjektLauncher launcher = Robolectric.buildActivity(ProjektLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        // The launcher's loading work is queued on its own loader thread, so that looper runs
        // first; the main looper is idled next so anything posted back to the UI is handled before
        // the grid and packages are printed.
        shadowOf(launcher.loaderThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
        System.out.println("== Launcher (" + launcher.getClass().getName() + ")");
        System.out.println("  desktop grid: " + launcher.cellLayout.numRows + " rows x "
                + launcher.cellLayout.numColumns + " columns");
        System.out.println("  packages: " + launcher.appModel.packageTracker.packages.values());
        System.out.println("  all apps (swipe up: " + App.launcherPrefs.getSwipeUpAction() + "):");
        // A down at y=800 and an up at y=100 fifty milliseconds later form a 700-pixel upward
        // swipe on the grid, the gesture tied to the swipe-up action printed above.
        launcher.cellLayout.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 800, 0));
        launcher.cellLayout.dispatchTouchEvent(
                MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        ShadowLooper.idleMainLooper();
        printViews(launcher.findViewById(R.id.apps_list), "    ");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings activity's first fragment is taken to be its navigation host; the cast
        // throws if it is anything else.
        NavHostFragment host = (NavHostFragment) settings.getSupportFragmentManager()
                .getFragments().get(0);
        NavController nav = host.getNavController();
        printScreen(nav, host);
        // The start screen was printed above, so it is skipped; each other destination is
        // navigated to, printed and popped, so every visit begins from the start screen.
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

    /** Installs an app with a launcher activity, as the system's package manager would hold it. */
    public static LauncherActivityInfo install(Context context, String pkg, String label) {
        // The activity's name equals its package, so the component is pkg/pkg; the label comes
        // from nonLocalizedLabel, so no resources are needed.
        ActivityInfo info = new ActivityInfo();
        info.packageName = info.name = pkg;
        info.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        // The package and the activity share one ApplicationInfo, which gets the same package
        // name.
        packageInfo.applicationInfo = info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        // LauncherActivityInfo has no public constructor here, so it is built by reflection around
        // a LauncherActivityInfoInternal for the current process's user.
        LauncherActivityInfo app = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                from(Context.class, context), from(LauncherActivityInfoInternal.class,
                        new LauncherActivityInfoInternal(info, null, Process.myUserHandle())));
        // Adds the activity to the LauncherApps shadow for the same user it was built for, then
        // returns it to callers that keep the list.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), app);
        return app;
    }

    private static void printScreen(NavController nav, NavHostFragment host) {
        System.out.println("== Settings: " + nav.getCurrentDestination().getLabel());
        // Prints the nav host's primary navigation fragment: a preference fragment as its
        // preference tree, any other fragment as its view tree, and a fragment without a view only
        // as the heading above.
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
            // A hidden preference is skipped along with everything inside it.
            if (!preference.isVisible()) {
                continue;
            }
            boolean isGroup = preference instanceof PreferenceGroup;
            // Prints the title, or the class name in brackets when untitled, then " - summary" if
            // there is one; a disabled preference that is not a group gets " (off)", e.g.
            // "[SwitchPreference] (off)".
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
        // Invisible or gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views add their quoted text after the class name.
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
