/*
 * Builds a fade ValueAnimator for the workspace lock as a no-argument function. Fade-out runs from
 * 1 to 0 with a base of 700 ms, and fade-in runs from 0 to 1 with a base of 500 ms. Both use the
 * default interpolator and an update listener that receives the lock and the launcher. A kind
 * other than 0 or 1 throws NullPointerException.
 */
package projekt.launcher

import android.animation.ValueAnimator
import com.android.launcher3.FadeInUpdateListener
import com.android.launcher3.FadeOutUpdateListener
import com.android.launcher3.Interpolators
import com.android.launcher3.LauncherHelper
import com.android.launcher3.WorkspaceLock

// kind 0 builds the fade-out animator, kind 1 the fade-in animator; both are null while the lock is off
class ProjektLauncherAnimator(private val kind: Int, private val target: Any) : () -> ValueAnimator? {
    override fun invoke(): ValueAnimator? {
        when (kind) {
            0 -> return WorkspaceLock.of(target as ProjektLauncher).let {
                if (it.isLockEnabled()) {
                    val fadeAnimator = ValueAnimator.ofFloat(1f, 0f)
                    with(target) {
                        val scaleFactor = LauncherHelper.getAnimationScale()
                        fadeAnimator.run {
                            // The base duration is multiplied by the value from
                            // LauncherHelper.getAnimationScale. A scale of 2 gives 1400 ms here
                            // and 1000 ms for the fade-in, and a scale of 0 gives a zero duration.
                            duration = 700L * scaleFactor
                            interpolator = Interpolators.DEFAULT
                            // Inside run, this is the animator, so this@with is used to pass the
                            // launcher from with(target) instead.
                            addUpdateListener(
                                FadeOutUpdateListener(it, this@with)
                            )
                        }
                    }
                    fadeAnimator
                } else null
            }
            1 -> return WorkspaceLock.of(target as ProjektLauncher).let {
                if (it.isLockEnabled()) {
                    val fadeAnimator = ValueAnimator.ofFloat(0f, 1f)
                    with(target) {
                        val scaleFactor = LauncherHelper.getAnimationScale()
                        fadeAnimator.run {
                            duration = 500L * scaleFactor
                            interpolator = Interpolators.DEFAULT
                            addUpdateListener(
                                FadeInUpdateListener(it, this@with)
                            )
                        }
                    }
                    fadeAnimator
                } else null
            }
            else -> throw NullPointerException()
        }
    }
}
