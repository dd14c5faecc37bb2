/*
 * Moves a map marker along a polyline of LatLng points and can also turn it to face its heading.
 * Each segment gets a share of the total duration in proportion to its projected length. The
 * constructor measures the segments and queues one segment animator per segment, in order, in the
 * parent's animator set. When rotate is set, it also builds a second, separate set of rotation
 * animators, timed so each turn is centred on its corner. startAnimation, endAnimation and
 * cancelAnimation drive both sets together.
 */
package com.tencent.tencentmap.mapsdk.raster.utils.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Projection;
import com.tencent.tencentmap.mapsdk.raster.utils.mercator.MercatorConverter;
import com.tencent.tencentmap.mapsdk.raster.utils.mercator.MercatorPoint;

import java.util.ArrayList;
import java.util.List;

public class MarkerTranslateAnimator extends OverlayAnimator{
    private LatLng[] points;
    double[] segmentLengths;
    private double totalLength;

    private boolean rotate;
    private AnimatorSet animatorSet;

    public MarkerTranslateAnimator(Marker marker, MapView mapView, long duration, final LatLng[] points) {
        this(marker, mapView, duration, points, false);
    }

    public MarkerTranslateAnimator(Marker marker, MapView mapView, long duration, final LatLng[] points, boolean rotate) {
        super(marker, duration);
        this.points = points;

        // At least one point is needed: an empty array makes this size negative and throws
        // NegativeArraySizeException, and a single point gives no segments.
        segmentLengths = new double[points.length - 1];
        Projection projection = mapView.getProjection();
        for (int i = 0; i < points.length - 1; i++) {
            segmentLengths[i] = projection.distanceBetween(points[i], points[i + 1]);
            totalLength += segmentLengths[i];
        }
        List<android.animation.Animator> animations = new ArrayList<Animator>();
        for (int i = 0; i < points.length - 1; i++) {
            animations.add(createSegmentAnimator(i));
        }
        getAnimatorSet().playSequentially(animations);

        this.rotate = rotate;
        if (rotate) {
            buildRotationAnimations();
        }
    }





    /**
     * Takes the unsigned angle from acos in degrees and negates it when the cross product is
     * positive. Example: v1 (0,1) and v2 (1,0) give dot 0, 90 degrees and cross -1, so the result
     * is 90; v2 (-1,0) gives cross 1, so the result is -90. A zero-length vector makes the ratio
     * 0/0 and the result NaN.
     */
    private double angleBetween(double v1x, double v1y, double v2x, double v2y) {
        double m1 = Math.sqrt(v1x * v1x + v1y * v1y);
        double m2 = Math.sqrt(v2x * v2x + v2y * v2y);
        double dot = v1x * v2x + v1y * v2y;
        double radian = Math.acos(dot / (m1 * m2));
        float digree = (float) (radian * 180 / Math.PI);
        double cross = v1x * v2y - v1y * v2x;
        if (cross > 0) {
            digree = -digree;
        }
        return digree;
    }

    private long segmentDuration(int startSegment, int endSegment) {
        double totalSegmentLength = 0;
        for (int i = startSegment; i < endSegment; i++) {
            totalSegmentLength += segmentLengths[i];
        }
        // Example: lengths 100 and 300 with a 4000 ms duration give segments 0 to 1 a time of 4000
        // * 100 / 400 = 1000 ms.
        long duration = (long) (getDuration() * totalSegmentLength / totalLength);
        return duration;
    }

    private ValueAnimator createRotationAnimator(float digreeStart, float digreeEnd, long duration, long delay) {
        ValueAnimator animator = ValueAnimator.ofFloat(digreeStart, digreeEnd);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new RotationUpdateListener(this));
        return animator;
    }


    /**
     * Keeps three indices: animationStart is the previous corner, animationEnd is the current
     * corner and m is the next distinct point. Each step adds one rotation by the signed angle
     * between the incoming and outgoing Mercator vectors. Angles accumulate from the marker's
     * starting rotation and are never wrapped.
     */
    private void buildRotationAnimations() {
        animatorSet = new AnimatorSet();
        List<android.animation.Animator> animators = new ArrayList<Animator>();

        float currentRotation = 0;
        int animationStart = 0;
        int animationEnd = 0;
        for (int m = 1; m < points.length; m++) {
            // A repeated point would give a zero-length direction, so it is skipped and the corner
            // stays at animationEnd.
            if (points[animationEnd].equals(points[m])) {
                continue;
            }

            MercatorPoint mPre = MercatorConverter.toMercator(points[animationStart]);
            MercatorPoint mCurrent = MercatorConverter.toMercator(points[animationEnd]);
            MercatorPoint mNext = MercatorConverter.toMercator(points[m]);

            double dxPre = mCurrent.getX() - mPre.getX();
            double dyPre = mCurrent.getY() - mPre.getY();
            double dxCurrent = mNext.getX() - mCurrent.getX();
            double dyCurrent = mNext.getY() - mCurrent.getY();



            float digreeCurrent = (float) angleBetween(dxPre, dyPre, dxCurrent, dyCurrent);
            // NaN comes from a zero-length incoming vector, as on the first step, where
            // animationStart equals animationEnd.
            if (Float.isNaN(digreeCurrent)) {
                digreeCurrent = 0;
            }

            float digreeStart = 0;
            float digreeEnd = 0;
            long duration = 0;
            long startDelay = 0;
            if (animators.size() == 0) {
                //the first animation
                currentRotation = ((Marker) this.getIOverlay()).getRotation();
                // The first turn has zero duration and zero delay. It snaps the marker from its
                // current rotation to the heading of the first segment, measured from the Mercator
                // y axis (0,1).
                digreeCurrent = (float) angleBetween(0, 1, dxCurrent, dyCurrent) - currentRotation;
            } else {
                // The turn is counted as a path length of |angle| * 2π / 180 and timed at the
                // travel rate. Example: 90 degrees gives π ≈ 3.14, so with 4000 ms over a total
                // length of 400 the turn lasts 31 ms.
                double deltaCurrent = Math.abs(digreeCurrent) * Math.PI * 2 / 180;
                duration = (long) (getDuration() * deltaCurrent / totalLength);
                // Delay is the travel time to this corner minus half of this turn and half of the
                // previous turn, so the turn is centred on the corner.
                startDelay = segmentDuration(animationStart, animationEnd) - duration / 2
                        - animators.get(animators.size() - 1).getDuration() / 2;
                animationStart = animationEnd;
            }

            digreeStart = currentRotation;
            digreeEnd = currentRotation + digreeCurrent;
            currentRotation = digreeEnd;

            animationEnd = m;
            animators.add(createRotationAnimator(digreeStart, digreeEnd, duration, startDelay));
        }

        animatorSet.playSequentially(animators);
    }



    @Override
    public void cancelAnimation() {
        super.cancelAnimation();
        // The rotation set is separate from the parent's translation set, so it has to be
        // cancelled here as well.
        if (rotate && animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    protected ValueAnimator createSegmentAnimator(int index) {
        MercatorPoint mStart = MercatorConverter.toMercator(points[index]);
        MercatorPoint mEnd = MercatorConverter.toMercator(points[index + 1]);

        ValueAnimator animator = new ValueAnimator();
        // When every point coincides, totalLength is 0, the quotient is NaN and the cast gives a 0
        // ms duration.
        long duration = (long) (getDuration() * segmentLengths[index] / totalLength);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());

        // The animated value runs up to the segment length, and the listener also receives the
        // segment's Mercator endpoints and index.
        animator.setFloatValues((float) segmentLengths[index]);
        animator.addUpdateListener(new SegmentUpdateListener(this, mStart, mEnd, index));

        return animator;
    }

    @Override
    public void endAnimation() {
        super.endAnimation();
        if (rotate && animatorSet != null) {
            animatorSet.end();
        }
    }

    @Override
    public void startAnimation() {
        super.startAnimation();
        if (rotate && animatorSet != null) {
            animatorSet.start();
        }
    }

}
