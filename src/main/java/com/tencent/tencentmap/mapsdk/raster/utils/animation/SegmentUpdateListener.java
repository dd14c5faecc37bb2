package com.tencent.tencentmap.mapsdk.raster.utils.animation;

import android.animation.ValueAnimator;

import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.raster.utils.mercator.MercatorConverter;
import com.tencent.tencentmap.mapsdk.raster.utils.mercator.MercatorPoint;

/**
 * Moves the animated marker along one segment: the position is interpolated linearly in Mercator
 * coordinates by the animator's fraction.
 */
class SegmentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final OverlayAnimator animator;
    private final MercatorPoint start;
    private final MercatorPoint end;
    // segment number, from point index to point index + 1
    private final int index;

    SegmentUpdateListener(OverlayAnimator animator, MercatorPoint start, MercatorPoint end, int index) {
        this.animator = animator;
        this.start = start;
        this.end = end;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        double x = start.getX() + (end.getX() - start.getX()) * fraction;
        double y = start.getY() + (end.getY() - start.getY()) * fraction;
        ((Marker) animator.getIOverlay()).setPosition(MercatorConverter.toLatLng(new MercatorPoint(x, y)));
    }

}
