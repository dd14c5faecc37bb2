/*
 * Barcode scan screen that accepts a code only when its text splits into exactly six
 * comma-separated fields, and returns fields 3 and 4 to the caller as orderId and boxId.
 */
package com.jd.mrd.jdhelp.tcreturns.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.barcode.result.ResultHandlerFactory;
import com.jd.mrd.security.sdk.utils.ToastUtil;

public class ReturnsCaptureActivity extends CaptureActivity {
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        String content = ResultHandlerFactory.makeResultHandler(this, rawResult).getResult().toString();
        // Example: "a,b,c,O1,B9,f" gives orderId O1 and boxId B9. split drops trailing empty
        // fields, so a code ending in a comma fails the count and only shows the error toast.
        String[] results = content.split(",");
        if (results.length != 6) {
            ToastUtil.text(this, "扫描二维码错误", Toast.LENGTH_SHORT);
        } else {
            ToastUtil.text(this, "扫描二维码格式正确", Toast.LENGTH_SHORT);
            Intent data = new Intent();
            data.putExtra("orderId", results[3]);
            data.putExtra("boxId", results[4]);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
