package com.tencent.tencentmap.mapsdk.raster.utils.animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.tencent.mapsdk.raster.model.IOverlay;

/**
 * Base of the overlay animations: holds the overlay, the total duration and the AnimatorSet that
 * subclasses fill with one animator per segment (see createSegmentAnimator).
 */
public abstract class OverlayAnimator {
    private final IOverlay overlay;
    private final long duration;
    private final AnimatorSet animatorSet = new AnimatorSet();

    public OverlayAnimator(IOverlay overlay, long duration) {
        this.overlay = overlay;
        this.duration = duration;
    }

    public IOverlay getIOverlay() {
        return overlay;
    }

    public long getDuration() {
        return duration;
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    /**
     * The animator for segment index, from point index to point index + 1.
     */
    protected abstract ValueAnimator createSegmentAnimator(int index);

    public void startAnimation() {
        animatorSet.start();
    }

    public void cancelAnimation() {
        animatorSet.cancel();
    }

    public void endAnimation() {
        animatorSet.end();
    }
}
