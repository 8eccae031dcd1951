/*
 * Returns a new accelerate-decelerate interpolator on every call, so no two callers share one
 * instance.
 */
package animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class InterpolatorFactory {
    /** The platform's default easing: slow at both ends, fast in the middle. */
    public static Interpolator create() {
        return new AccelerateDecelerateInterpolator();
    }
}
