/*
 * Remaps an animation fraction through a wrapped TimeInterpolator. The remap covers the whole
 * range or only the keyframe segment that contains the input. The factories choose the wrapped
 * interpolator and then install the keyframes. getInterpolation walks adjacent keyframe pairs and
 * falls back to the wrapped interpolator when no pair contains the input.
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public class KeyframeInterpolator implements Interpolator {
    public float[] values;
    public TimeInterpolator interpolator;

    public KeyframeInterpolator(TimeInterpolator interpolator, float... values) {
        this.interpolator = interpolator;
        // Keeps the caller's array itself, not a copy, so later writes to that array change the
        // segments.
        this.values = values;
    }

    public static KeyframeInterpolator of(float... values) {
        KeyframeInterpolator interpolator = new KeyframeInterpolator(InterpolatorFactory.create());
        interpolator.setValues(values);
        return interpolator;
    }

    public static KeyframeInterpolator ofBezier(float x1, float y1, float x2, float y2, float... values) {
        KeyframeInterpolator interpolator = new KeyframeInterpolator(BezierInterpolators.create(x1, y1, x2, y2));
        interpolator.setValues(values);
        return interpolator;
    }

    public void setValues(float... values) {
        this.values = values;
    }

    @Override
    public float getInterpolation(float input) {
        if (values.length > 1) {
            for (int i = 0; i < values.length - 1; i++) {
                float lastValue = values[i];

                float nextValue = values[i + 1];
                float dist = nextValue - lastValue;

                // The first pair that contains the input wins; e.g. values {0, 0.5, 1} and input
                // 0.75 give fraction 0.25/0.5 = 0.5 and result 0.5 + f(0.5) * 0.5, which is 0.75
                // when f is linear.
                if (input >= lastValue && input <= nextValue) {
                    float partialTime = input - lastValue;
                    float durationPercent = partialTime / dist;

                    return lastValue + interpolator.getInterpolation(durationPercent) * dist;
                }
            }
        }

        return interpolator.getInterpolation(input);
    }
}
