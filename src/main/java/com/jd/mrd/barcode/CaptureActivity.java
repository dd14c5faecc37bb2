// Stand-in for the camera scan library (com.jd.mrd.barcode, not available here): this host has no camera,
// so CaptureActivity takes the code from a text field; this file is its scan screen.
package com.jd.mrd.barcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jd.mrd.barcode.camera.CameraManager;
import com.jd.mrd.jdhelp.R;

/**
 * Stand-in for the camera scan screen: this host has no camera, so the screen shows a text field,
 * an OK button and an exit button (R.id.barcode_exit). The typed code goes through handleDecode,
 * then handleResult, then onScanResult, like a decoded barcode; by default it is returned under
 * "result" with RESULT_OK. Screens that extend this one keep their own layout, shown below the
 * input row.
 */
public class CaptureActivity extends Activity implements View.OnClickListener {
    private Handler handler;
    private final CameraManager cameraManager = new CameraManager();
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setContentView(R.layout.stubs_barcode_capture);
    }

    /**
     * A screen's own layout is shown below the input row.
     */
    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View inputRow = inflater.inflate(R.layout.stubs_barcode_capture, null);
        if (layoutResID == R.layout.stubs_barcode_capture) {
            super.setContentView(inputRow);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.addView(inputRow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View own = inflater.inflate(layoutResID, root, false);
            root.addView(own, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            super.setContentView(root);
        }
        codeInput = (EditText) findViewById(R.id.stubs_capture_code);
        findViewById(R.id.stubs_capture_ok).setOnClickListener(this);
        findViewById(R.id.barcode_exit).setOnClickListener(this);
        codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitTypedCode();
                    return true;
                }
                return false;
            }
        });
    }

    /** OK submits the typed code; exit closes the screen without a result. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stubs_capture_ok) {
            submitTypedCode();
        } else if (v.getId() == R.id.barcode_exit) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void submitTypedCode() {
        String code = codeInput.getText().toString().trim();
        if (code.length() == 0) {
            Toast.makeText(this, R.string.stubs_capture_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        codeInput.setText("");
        Result result = new Result(code, null, null, BarcodeFormat.CODE_128);
        handleDecode(result, Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888), 1f);
    }

    /** A code was read: passes it on to handleResult. */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        handleResult(rawResult, barcode, scaleFactor);
    }

    /** Passes the code on to onScanResult. */
    public void handleResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        onScanResult(rawResult, barcode, scaleFactor);
    }

    /** By default the code is returned to the caller under "result". */
    public void onScanResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        playScanFeedback();
        Intent data = new Intent();
        data.putExtra("result", rawResult.getText());
        setResult(RESULT_OK, data);
        finish();
    }

    /** Beep or vibrate after a scan; this host has neither, so nothing happens. */
    public void playScanFeedback() {
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }
}
