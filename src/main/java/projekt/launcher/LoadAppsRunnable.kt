package projekt.launcher

import com.android.launcher3.LauncherHelper
import com.android.launcher3.compat.UserManagerCompat

/*
 * Adds the package of every listed launcher activity to the package tracker,
 * once for each user profile.
 */

class LoadAppsRunnable(private val launcher: ProjektLauncher) : Runnable {
    override fun run() {
        val activities = LauncherHelper.getActivityList(launcher)
        // The activity list is fetched once and reused for every profile, so a package is added
        // once per activity per profile.
        for (user in UserManagerCompat.getInstance(launcher).userProfiles) {
            for (info in activities) {
                val componentName = info.componentName
                launcher.appModel.packageTracker.addPackage(componentName.packageName, user)
            }
        }
    }
}
