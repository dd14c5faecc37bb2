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
