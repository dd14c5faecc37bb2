// Stand-in for the camera scan library (com.jd.mrd.scan, not available here): this host has no camera, so
// CaptureActivity takes the code from a text field; this file is its scan screen handler.
package com.jd.mrd.scan;

import android.os.Handler;
import android.os.Message;

/**
 * The scan screen's handler. Screens post R.id.restart_preview to it to scan the next code;
 * without a camera there is no preview to restart, so the messages are taken and dropped.
 */
public class CaptureActivityHandler extends Handler {
    private final CaptureActivity activity;

    public CaptureActivityHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
