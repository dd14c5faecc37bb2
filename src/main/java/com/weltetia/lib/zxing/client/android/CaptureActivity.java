package com.weltetia.lib.zxing.client.android;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * Scan screen of the bundled zxing library. It is the app's camera-less scan screen
 * (com.jd.mrd.scan.CaptureActivity); this library hands the code back under "scanResult".
 */
public class CaptureActivity extends com.jd.mrd.scan.CaptureActivity {

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        Intent data = new Intent();
        data.putExtra("scanResult", rawResult.getText());
        setResult(RESULT_OK, data);
        finish();
    }
}
