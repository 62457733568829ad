package projekt.launcher;

import android.app.Application;

import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.PaymentManager;

/**
 * The application: creates the one LauncherPrefs and the PaymentManager, and holds the instance.
 */
public class App extends Application {
    public static App instance;
    public static LauncherPrefs launcherPrefs;
    public static PaymentManager paymentManager;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        launcherPrefs = new LauncherPrefs(this);
        paymentManager = new PaymentManager(this);
    }
}
