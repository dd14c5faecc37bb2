/*
 * Update listener that casts the animator's overlay to Marker and sets each animated value as the
 * marker's rotation.
 */
package com.tencent.tencentmap.mapsdk.raster.utils.animation;

import android.animation.ValueAnimator;

import com.tencent.mapsdk.raster.model.Marker;

/**
 * Turns the animated marker to the animator's current value, in degrees.
 */
class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final OverlayAnimator animator;

    RotationUpdateListener(OverlayAnimator animator) {
        this.animator = animator;
    }

    /**
     * The animated value must be a Float and the overlay a Marker; otherwise the casts throw
     * ClassCastException.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((Marker) animator.getIOverlay()).setRotation((Float) animation.getAnimatedValue());
    }
}
