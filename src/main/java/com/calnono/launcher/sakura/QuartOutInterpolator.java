/*
 * Maps t to (t - 1)^5 + 1, easing out: 0 gives 0, 0.5 gives 0.96875, and 1 gives 1.
 */
package com.calnono.launcher.sakura;

import android.view.animation.Interpolator;

class QuartOutInterpolator implements Interpolator {

    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
