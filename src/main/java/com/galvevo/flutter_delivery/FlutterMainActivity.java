/*
 * Bridges a Flutter screen to native login data and a barcode scanner over one method channel.
 * onCreate registers the generated plugins and a call handler. getPin, getA2 and getLoginName are
 * answered at once. scanBarCode keeps its channel result in pendingResult and opens
 * CaptureActivity with request code 1; onActivityResult later answers it with the scanned text or
 * an empty string.
 */
package com.galvevo.flutter_delivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class FlutterMainActivity extends FlutterActivity {

    /**
     * Holds the result of the most recent scanBarCode call until the scanner returns; a new scan
     * call replaces it.
     */
    private MethodChannel.Result pendingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Plugins are registered with this activity before the channel handler is installed on its
        // Flutter view.
        GeneratedPluginRegistrant.registerWith(this);

        // The channel name must match the one the Flutter side uses. Only the scan call
        // stores its result in pendingResult, since it is the only one answered later.
        new MethodChannel(getFlutterView(), "com.delivery/common_param").
                setMethodCallHandler(new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        String method = call.method;
                        // For getPin and getA2, a null or empty value is sent as an error whose
                        // code is the message text, with no details. Flutter then receives an
                        // error, not an empty string.
                        if (method.equals("getPin")) {
                            String pin = LoginUtils.getUserInfo(MrdApplication.getInstance()).getPin();
                            if (TextUtils.isEmpty(pin)) {
                                result.error("pin is empty or null!", null, null);
                                return;
                            }
                            result.success(pin);
                        } else if (method.equals("getA2")) {
                            String tokenA2 = LoginUtils.getUserInfo(MrdApplication.getInstance()).getA2();
                            if (TextUtils.isEmpty(tokenA2)) {
                                result.error("a2 is empty or null!", null, null);
                                return;
                            }
                            result.success(tokenA2);
                        } else if (method.equals("scanBarCode")) {
                            pendingResult = result; // 存储挂起的请求结果
                            Intent intent = new Intent(FlutterMainActivity.this, CaptureActivity.class);
                            // Request code 1 is the value onActivityResult checks before it
                            // answers pendingResult.
                            startActivityForResult(intent, 1);
                        } else if (method.equals("getLoginName")) {
                            // The login name is passed through unchecked, so a null or empty value
                            // reaches Flutter as it is.
                            result.success(CommonBase.getAppUsername());
                        } else {
                            result.notImplemented();
                        }
                    }
                });
    }

    /***********************
     * <ul>
     * <li>扫描返回结果</li>
     * </ul>
     * @param requestCode
     * @param resultCode
     * @param data
     **********************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. A cancelled or failed scan is answered with "", so the
        // waiting Flutter call still completes.
        if (requestCode == 1 && pendingResult != null) {
            if (resultCode == RESULT_OK) {
                // The scanner returns its text in the "result" extra of the returned intent.
                String result = data.getStringExtra("result");
                pendingResult.success(result);
            } else {
                pendingResult.success("");
            }
        }
    }
     
}
