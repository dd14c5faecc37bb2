// Stand-in for the camera scan library (com.jd.mrd.barcode, not available here): this host has no camera,
// so CaptureActivity takes the code from a text field; this file is its decoded result.
package com.jd.mrd.barcode.result;

import android.app.Activity;

import com.google.zxing.Result;

/**
 * One decoded code and how it is shown.
 */
public class ResultHandler {
    private final Activity activity;
    private final Result rawResult;

    public ResultHandler(Activity activity, Result rawResult) {
        this.activity = activity;
        this.rawResult = rawResult;
    }

    public Result getResult() {
        return rawResult;
    }

    /** The decoded text, without carriage returns. */
    public CharSequence getDisplayContents() {
        String text = rawResult.getText();
        return text == null ? "" : text.replace("\r", "");
    }

    public CharSequence getDisplayText() {
        return getDisplayContents();
    }
}
