package com.jd.mrd.scan.result;

import android.app.Activity;

import com.google.zxing.Result;

public final class ResultHandlerFactory {

    private ResultHandlerFactory() {
    }

    public static ResultHandler makeResultHandler(Activity activity, Result rawResult) {
        return new ResultHandler(activity, rawResult);
    }

    /** Same as makeResultHandler. */
    public static ResultHandler createResultHandler(Activity activity, Result rawResult) {
        return makeResultHandler(activity, rawResult);
    }
}
