// Stand-in for the camera scan library (com.jd.mrd.barcode, not available here): this host has no camera,
// so CaptureActivity takes the code from a text field; this file is its camera.
package com.jd.mrd.barcode.camera;

import android.os.Handler;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * The scan screen's camera. This host has no camera, so no preview frame is ever delivered.
 */
public class CameraManager {

    /** Asks for one preview frame, sent to handler as message what; without a camera none comes. */
    public void requestPreviewFrame(Handler handler, int what) {
    }

    /** A luminance source over a whole Y plane of width x height. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
