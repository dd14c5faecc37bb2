// Stand-in for the camera scan library (com.jd.mrd.barcode, not available here): this host has no camera,
// so CaptureActivity takes the code from a text field; this file is its result factory.
package com.jd.mrd.barcode.result;

import android.app.Activity;

import com.google.zxing.Result;

public final class ResultHandlerFactory {

    private ResultHandlerFactory() {
    }

    public static ResultHandler makeResultHandler(Activity activity, Result rawResult) {
        return new ResultHandler(activity, rawResult);
    }
}
