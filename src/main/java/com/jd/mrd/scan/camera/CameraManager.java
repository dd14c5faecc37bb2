// Stand-in for the camera scan library (com.jd.mrd.scan, not available here): this host has no camera, so
// CaptureActivity takes the code from a text field; this file is its camera.
package com.jd.mrd.scan.camera;

/**
 * The scan screen's camera. This host has no camera: the framing settings that screens set are
 * kept but not used, and the torch does nothing.
 */
public class CameraManager {
    /** Custom framing rectangle: on/off, top as a share of the height, width share, height in px. */
    public boolean customFrame;
    public boolean customFrameSize;
    public float frameTopRatio;
    public float frameTopOffsetRatio;
    public float frameWidthRatio;
    public int frameHeight;

    public boolean useCustomFramingRect;
    public float framingHeightPercent;
    public float framingWidthPercent;
    public int framingMarginTop;
    public float framingRectHeightPercent;
    public float framingRectWidthPercent;
    public int framingRectMarginTop;
    public float framingRectTopRatio;
    public float framingRectScale;
    public int framingRectOffset;

    public boolean customFramingRect;
    public float scaleHeight;
    public float width;
    public int distanceY;
    public float framingTopRatio;
    public float framingWidthRatio;
    public int framingMinSize;

    private boolean torchOn;

    public void setTorch(boolean on) {
        torchOn = on;
    }
}
