/*
 * Barcode scanner screen for the half-receive flow: the decoded code becomes its display text, is
 * stored on this activity's intent under "result", and is passed to
 * SearchOrderUtil.openHalfPayOrder, while the exit button switches to manual order entry instead
 * of just closing.
 */
package com.jd.mrd.jdhelp.largedelivery.function.halfPay.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.Result;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.barcode.result.ResultHandler;
import com.jd.mrd.barcode.result.ResultHandlerFactory;
import com.jd.mrd.jdhelp.largedelivery.utils.SearchOrderUtil;
import com.jd.mrd.multimedia_common.R;

public class HalfCaptureActivity extends CaptureActivity {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.barcode_exit) {
            // Exit replaces this screen with the manual entry screen rather than returning to
            // whatever launched the scanner.
            startActivity(new Intent(this, HalfInputOrderActivity.class));
            finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void handleResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        ResultHandler handler = ResultHandlerFactory.makeResultHandler(this, rawResult);
        getIntent().putExtra("result", handler.getDisplayContents());
        SearchOrderUtil.openHalfPayOrder(handler.getDisplayContents().toString(), this);
    }

}
