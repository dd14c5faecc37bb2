/*
 * Enum singleton that requests a license over HTTP. requestLicense gathers device info, builds a
 * request body with LiveSDKUtil.setLicense and posts it through LorasHttpUtil. The JSON reply is
 * translated for the caller's LicenseRquestCallback, and HTTP-level errors are forwarded
 * unchanged.
 */
package utils;

import android.content.Context;

import com.fenrelin.sdk.LiveSDKUtil;

import info_get.DataCollectManager;
import info_get.InfoGetModel.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联网操作类.
 */
public enum JDJRLvService {
    INSTANCE;

    /**
     * On success, errCode is 0 and errMsg holds the license text rather than an error message.
     */
    public interface LicenseRquestCallback {
        void onSuccess(int errCode, String errMsg);

        void onFailure(int errCode, String errMsg);

    }

    /**
     * Returns without sending any request when callback is null, since every outcome is reported
     * only through it.
     */
    public void requestLicense(final Context content, String appId, String appSecurity, final LicenseRquestCallback callback) {
        if (callback == null) return;
        DeviceInfo info = DataCollectManager.collectDeviceInfo(content);
        // This is whole seconds since the epoch as a decimal string; for example, 1234567 ms
        // becomes "1234".
        String timestamp = "" + (System.currentTimeMillis() / 1000);
        String url = "https://license.example/lic/apply";
        String body = LiveSDKUtil.setLicense(appId, appSecurity, timestamp, "com.example.app", info.getJsonData().toString(), info.getLocalIp());
        // Both the connect and read timeouts are 5 * 1000, shorter than the 30 * 1000 that
        // LorasHttpUtil.request uses.
        LorasHttpUtil.getInstance().requestWithTimeout(body, url, 5 * 1000, 5 * 1000, new LorasHttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A code of 0 passes data.license to onSuccess. Any other code forwards the
                    // server's code and msg to onFailure.
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String license = data.getString("license");
                        callback.onSuccess(0, license);
                    } else {
                        callback.onFailure(jsonObject.getInt("code"), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }

            @Override
            public void onFailure(int httpCode, String result) {
                callback.onFailure(httpCode, result);
            }
        });
    }
}
