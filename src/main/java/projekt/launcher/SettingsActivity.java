/*
 * Hosts the settings navigation graph in a NavHostFragment placed in the content view. It keeps
 * the title in step with the current destination and, on a fresh start, opens the destination
 * given by EXTRA_SCREEN.
 */
package projekt.launcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The settings: the screens of R.xml.settings_graph, starting at the root list. An int
 * EXTRA_SCREEN names a destination to open at start.
 */
public class SettingsActivity extends AppCompatActivity {
    public static final String EXTRA_SCREEN = "screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final NavHostFragment host;
        if (savedInstanceState == null) {
            host = NavHostFragment.create(R.xml.settings_graph);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        } else {
            // After a recreation the fragment manager has already restored the host, so it is
            // looked up instead of being added again.
            host = (NavHostFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        final NavController navController = host.getNavController();
        navController.addOnDestinationChangedListener(
                (controller, destination, arguments) -> setTitle(destination.getLabel()));
        final int screen = getIntent().getIntExtra(EXTRA_SCREEN, 0);
        // Runs only on a fresh start, so a restored back stack is not pushed again. A value of 0,
        // meaning no extra, stays on the start destination.
        if (savedInstanceState == null && screen != 0) {
            navController.navigate(screen);
        }
    }
}
