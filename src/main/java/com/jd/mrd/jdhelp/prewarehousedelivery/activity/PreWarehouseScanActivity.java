/*
 * Pickup confirmation screen built on the zxing capture activity. The caller passes the expected
 * waybill code. The driver either scans a barcode or switches to manual input with the buttons,
 * and both paths feed submitWaybill. That method requires a non-empty input matching the expected
 * code, ignoring case, before it sends status 60 through PreWarehouseRequest.handleOrderStatus. On
 * success, and also on a failure callback, the screen ends with RESULT_OK. On a mismatch or a
 * network error it stays open: the scan path posts a delayed message to the capture handler, and
 * the input path selects the typed text.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jd.mrd.jdhelp.base.view.BaseEditDelText;
import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.request.PreWarehouseRequest;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;
import com.jd.mrd.scan.CaptureActivityHandler;
import com.jd.mrd.scan.camera.CameraManager;
import com.jd.mrd.scan.result.ResultHandlerFactory;

/**
 * 扫描界面
 */

public class PreWarehouseScanActivity extends CaptureActivity {
    private ImageView backImageView;
    private ImageView lightImageView;
    private BaseEditDelText inputEditText;
    private Button scanButton;
    private Button inputButton;
    private Button confirmButton;
    private boolean lightOn = false;
    private String waybillCode = "";
    private CameraManager cameraManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because
        // Android allows feature requests only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prewarehouse_activity_scan);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // some init
        initViews();
        loadWaybillFromIntent();
        bindListeners();
    }

    /**
     * find view
     */
    public void initViews() {
        backImageView = (ImageView) findViewById(R.id.activity_scan_back_iv);
        lightImageView = (ImageView) findViewById(R.id.activity_scan_openLight_iv);
        inputEditText = (BaseEditDelText) findViewById(R.id.input_packageNum);
        scanButton = (Button) findViewById(R.id.goto_scan);
        inputButton = (Button) findViewById(R.id.goto_input);
        confirmButton = (Button) findViewById(R.id.goto_confirm);
        // Initial state is scan mode: only the 手动输入 button is visible, and the scan button, edit
        // box and confirm button are hidden.
        inputEditText.setVisibility(View.GONE);
        inputButton.setVisibility(View.VISIBLE);
        scanButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
    }

    public void loadWaybillFromIntent(){
        // May be null if the caller sent no extra. submitWaybill then rejects every input with the
        // hint toast.
        waybillCode = getIntent().getStringExtra("waybillCode");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The frame settings are reapplied on every resume and only when the camera manager
        // exists. The frame sits 40% down the screen, spans the full width and is 200 dp tall.
        cameraManager = getCameraManager();
        if (cameraManager != null) {
            cameraManager.customFrameSize = true;
            cameraManager.frameTopOffsetRatio = 0.4f;
            cameraManager.frameWidthRatio = 1.0f;
            cameraManager.frameHeight = dpToPx(this, 200);
        }
        getViewfinderView().setScanRectTextValue(" ");
    }

    /**
     * Rounds half up. For example, 200 dp at density 2.0 gives 200 × 2.0 + 0.5 = 400.5, which
     * becomes 400 px.
     */
    private int dpToPx(Context context, float dipValue){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
    /**
     * bindListener and init listener used to view
     */
    public void bindListeners() {
        if (backImageView != null) {
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (lightImageView != null) {
            lightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 闪光灯
                    lightOn = !lightOn;
                    // Each tap flips the stored flag and sets the torch to match. The flag is not
                    // read back from the camera.
                    getCameraManager().setTorch(lightOn);
                }
            });
        }
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to scan mode, which is the reverse of the input button's changes, and
                // shows the viewfinder again.
                inputEditText.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                inputButton.setVisibility(View.VISIBLE);
                scanButton.setVisibility(View.GONE);
                getViewfinderView().setVisibility(View.VISIBLE);
            }
        });
        inputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEditText.setVisibility(View.VISIBLE);
                inputEditText.requestFocus();
                getViewfinderView().setVisibility(View.GONE);
                scanButton.setVisibility(View.VISIBLE);
                inputButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWaybill(inputEditText.getText().toString(),false);
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action submits. Returning false lets the system handle
                // the action as it normally would.
                if(actionId==EditorInfo.IME_ACTION_DONE){
                    submitWaybill(inputEditText.getText().toString(),false);
                }
                return false;
            }
        });
    }

    @Override
    public void handleDecode(Result obj, Bitmap barcode, float scaleFactor) {
        //震动提示
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(180);
        // The text shown by zxing's result handler is used as the waybill, and fromScan is set to
        // true so that a failure resumes scanning instead of selecting input text.
        submitWaybill(ResultHandlerFactory.makeResultHandler(this, obj).getDisplayContents().toString(),true);
    }

    private void submitWaybill(String scanTxt,final boolean fromScan) {
        // 先判断扫描的结果
        if (TextUtils.isEmpty(scanTxt) || TextUtils.isEmpty(waybillCode)) {
            Toast.makeText(PreWarehouseScanActivity.this, getString(R.string.jddelivery_scan_input_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the input is trimmed. For example, " ab12 " matches an expected "AB12", but an
        // expected code with surrounding spaces can never match.
        if(!scanTxt.trim().equalsIgnoreCase(waybillCode)){
            Toast.makeText(PreWarehouseScanActivity.this, "运单号不匹配，请再次输入", Toast.LENGTH_SHORT).show();
            // For the scan path, the message is posted to the capture handler after 2 seconds, and
            // only if a handler exists.
            if(fromScan){
                if (getHandler() != null) {
                    ((CaptureActivityHandler) getHandler()).sendEmptyMessageDelayed(com.jd.mrd.jdhelp.R.color.FFF34C32_color, 2000L);
                }
            }else{
                inputEditText.selectAll();
            }
            return;
        }
        // 60 is the status sent for 取货. The callbacks below decide whether the screen closes.
        PreWarehouseRequest.handleOrderStatus(this,waybillCode,(byte)60, new IHttpCallBack() {
            @Override
            public <T> void onSuccessCallBack(T returnObj, String method) {
                // Only a reply whose method name ends in "handleOrder" closes the screen. Any
                // other name leaves it open.
                if (method.endsWith("handleOrder")) {

                    Toast.makeText(PreWarehouseScanActivity.this, "取货成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onCancelCallBack(String method) {

            }

            @Override
            public void onStartCallBack(String method) {

            }

            @Override
            public void onError(NetworkError networkError, String errorMsg, String method) {
                // A network error shows its message and keeps the screen open, recovering the same
                // way as a mismatch.
                Toast.makeText(PreWarehouseScanActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                if(fromScan){
                    if (getHandler() != null) {
                        ((CaptureActivityHandler) getHandler()).sendEmptyMessageDelayed(com.jd.mrd.jdhelp.R.color.FFF34C32_color, 2000L);
                    }
                }else{
                    inputEditText.selectAll();
                }
            }

            @Override
            public void onFailureCallBack(String reason, String method) {
                // A failure callback shows the reason but still ends with RESULT_OK, so the caller
                // handles it the same way as a success.
                Toast.makeText(PreWarehouseScanActivity.this, reason, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
     }
}
