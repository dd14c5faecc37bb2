/*
 * Runnable that sends device details and the current function list to the degrade endpoint and
 * verifies the server's reply. The JSON is wrapped by CollectionMsgUtils.buildUploadMsg. The
 * five-character status is checked, and the rest is Base64-encoded and posted through HttpHandler.
 * The reply goes to verifyServerData, which stores a fresh function list. The static
 * funclistUpdated flag records that a verified reply arrived.
 */
package com.selroza.datacollector;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.selroza.tools.JDJRLog;

import org.json.JSONObject;

/**
 * 该线程向服务器请求降级信息，并校验服务器返回的功能列表
 */
public class SDKRequestDegradeThread implements Runnable {
    private CollectionMsgUtils msgUtils;
    private HttpHandler httpHandler;
    private DeviceInfo deviceInfo;
    /**
     * Static, so it is shared by all instances; this class only ever sets it to true.
     */
    public static boolean funclistUpdated = false;
    private String appDeviceId;
    private String funcList;

    public SDKRequestDegradeThread(Context context, String appDeviceId, String funcList) {
        this.appDeviceId = appDeviceId;
        deviceInfo = DeviceInfo.getInstance(context);
        httpHandler = new HttpHandler();
        msgUtils = new CollectionMsgUtils(context);
        this.funcList = funcList;
    }

    @Override
    public void run() {
        updateRequestDegradeSign2();
    }

    private void updateRequestDegradeSign2() {
        JSONObject jsonObj = new JSONObject();
        // The sdk_version key is filled with the Android OS release string.
        DeviceInfo.putValues(
                jsonObj,
                "sdk_version", Build.VERSION.RELEASE,
                "app_info", deviceInfo.getAppInfo(),
                "app_version", deviceInfo.getAppVersion(),
                "device_id", deviceInfo.getDeviceId(),
                "device_type", deviceInfo.getDeviceType(),
                "os_type", deviceInfo.getOsType(),
                "os_info", deviceInfo.getOsInfo(),
                "position", deviceInfo.getPosition(),
                "func_list", funcList,
                "app_device_id", appDeviceId
        );

        String timeStamp = msgUtils.currentTimestamp();
        byte[] dataEnvBuff = msgUtils.buildUploadMsg(timeStamp, jsonObj.toString());

        // The envelope starts with a five-byte status; any value other than "00000" ends the run
        // before any request is made.
        byte[] checkData = new byte[5];
        byte[] dataB64EnvBuff = new byte[dataEnvBuff.length - 5];
        System.arraycopy(dataEnvBuff, 0, checkData, 0, 5);

        String checkValue = new String(checkData);
        if (checkValue == null || !checkValue.equals("00000")) {
            return;
        }

        System.arraycopy(dataEnvBuff, 5, dataB64EnvBuff, 0, dataEnvBuff.length - 5);

        String p7Base64 = Base64.encodeToString(dataB64EnvBuff, Base64.NO_WRAP);/* NO_WRAP 不进行换行 */
        try {
            JDJRLog.logInfo("SDKRequestDegradeThread", "updateRequestDegradeSign() -- sendHttpRequest");
            // Exceptions thrown from here to the end of the block, including the substring below,
            // are caught and printed rather than stopping the thread.
            String serverResp = httpHandler.sendPost(p7Base64, HttpHandler.RequestType.REQUEST_DEGRADE_INFO);

            JDJRLog.logInfo("SDKRequestDegradeThread", "serverResp = " + serverResp);
            Log.i("keyboard", "serverResp = " + serverResp);

            if (null != serverResp) {
                String verifiedResp = msgUtils.verifyServerData(serverResp);
                Log.i("keyboard", "verifiedResp = " + verifiedResp);

                // The flag is set before the timestamp check, so a correctly signed but stale
                // reply still sets it.
                if (null != verifiedResp && verifiedResp.length() > 0) {
                    Log.i("keyboard", "mUpdatedFunclist true");
                    funclistUpdated = true;
                    // Throws if the verified payload is shorter than 17 characters; the catch
                    // below absorbs it.
                    boolean isTimeOK = (!msgUtils.isTimeExpired(verifiedResp.substring(0, 17)));
                    if (!isTimeOK) {
                        JDJRLog.logInfo("SDKRequestDegradeThread", "TIME FAILED");
                        return;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
