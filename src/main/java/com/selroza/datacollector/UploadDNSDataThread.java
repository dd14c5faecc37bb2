/*
 * Thread that reports one cached DNS resolution, plus device details, to the upload endpoint.
 * buildUploadObject turns the cache entry into JSON, returning null when required values are
 * absent. uploadData2 envelopes and Base64-encodes that JSON, posts it, verifies the reply and
 * checks its timestamp, returning 1 for success or 0 otherwise. run only logs the success case.
 */
package com.selroza.datacollector;

import android.util.Base64;
import android.util.Log;

import com.selroza.dns.DnsCachedContent;
import com.selroza.tools.JDJRLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该线程将服务器ip解析结果上传到服务器
 */
public class UploadDNSDataThread extends Thread {
    private CollectionMsgUtils msgUtils = null;
    private HttpHandler httpHandler = null;
    private DeviceInfo deviceInfo;
    private DnsCachedContent dnsCache;
    private String appDeviceId;
    private String funcList;

    @Override
    public void run() {
        JSONObject jsonObj = buildUploadObject();

        int result = uploadData2(jsonObj);

        if (result == 1) {
            Log.i("UploadDNSDataThread", "upload data success");
        }
    }

    /**
     * Returns null when dnsCache is null, when host, ip or protocol is empty, or when either list
     * is null. Each ips[i] is paired with speeds[i], so speeds needs at least as many entries as
     * ips. Example: ips [a, b] with speeds [30, 45] gives
     * [{"ip":a,"speed":30},{"ip":b,"speed":45}]. On JSONException the partly filled object is
     * still returned.
     */
    public JSONObject buildUploadObject() {
        if (dnsCache == null) {
            return null;
        }
        JSONObject jsonObj = new JSONObject();
        JSONArray jSpeedArray = new JSONArray();
        ArrayList<String> ips = dnsCache.getIps();
        ArrayList<Integer> speeds = dnsCache.getSpeeds();
        String domain = dnsCache.getHost();

        String ttl = String.valueOf(dnsCache.getTtl());
        String ip = dnsCache.getIp();
        String invalid = String.valueOf(dnsCache.getState());
        String cacheHit = String.valueOf(dnsCache.getPort());
        String protocol = dnsCache.getProtocol();

        if (domain == null || domain.length() == 0
                || ip == null || ip.length() == 0
                || protocol == null || protocol.length() == 0
                || ips == null || speeds == null) {
            return null;
        }

        JSONObject jspeedObj;
        try {
            for (int i = 0; i < ips.size(); i++) {
                jspeedObj = new JSONObject();

                jspeedObj.put("ip", ips.get(i));
                jspeedObj.put("speed", speeds.get(i));
                jSpeedArray.put(i, jspeedObj);
            }

            DeviceInfo.putValues(
                    jsonObj,
                    "app_info", deviceInfo.getAppInfo(),
                    "app_version", deviceInfo.getAppVersion(),
                    "device_id", deviceInfo.getDeviceId(),
                    "device_type", deviceInfo.getDeviceType(),
                    "os_type", deviceInfo.getOsType(),
                    "os_info", deviceInfo.getOsInfo(),
                    "position", deviceInfo.getPosition(),
                    "domain", ip,/* 这里的domain 就是解析的ip */
                    "invalid", "1",
                    "cacheHit", cacheHit,
                    "tactics", protocol,
                    "httpdns_version", deviceInfo.getHttpdnsVersion(),
                    "ip", domain, /* 这里的ip 是域名 */
                    "speed", ttl,
                    "func_list", funcList,
                    "app_device_id", appDeviceId
            );

            jsonObj.put("speeds", jSpeedArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * A null object, a non-"00000" envelope status, a null reply or a stale verified payload each
     * return 0.
     */
    private int uploadData2(JSONObject jsonObj) {
        JDJRLog.logInfo("UploadDNSDataThread", "uploadData() -- ");
        if (null == jsonObj) {
            return 0;
        }

        String timeStamp = msgUtils.currentTimestamp();
        byte[] dataEnvBuff = msgUtils.buildUploadMsg(timeStamp, jsonObj.toString());

        byte[] checkData = new byte[5];
        byte[] dataB64EnvBuff = new byte[dataEnvBuff.length - 5];
        System.arraycopy(dataEnvBuff, 0, checkData, 0, 5);

        String checkValue = new String(checkData);
        if (null == checkValue || !checkValue.equals("00000")) {
            JDJRLog.logDebug("UploadDNSDataThread", "p7Envelope FAILED");
            return 0;
        }

        // Skips the five status bytes so only the envelope itself is Base64-encoded.
        System.arraycopy(dataEnvBuff, 5, dataB64EnvBuff, 0, dataEnvBuff.length - 5);

        String p7Base64 = Base64.encodeToString(dataB64EnvBuff, Base64.NO_WRAP);

        JDJRLog.logInfo("UploadDNSDataThread", "p7Base64:" + p7Base64);

        String receiveData = httpHandler.sendPost(p7Base64, HttpHandler.RequestType.UPLOAD_INFO);
        if (null != receiveData) {
            JDJRLog.logInfo("UploadDNSDataThread", "receiveData = %s" + receiveData);

            String serverResp = msgUtils.verifyServerData(receiveData);
            JDJRLog.logInfo("UploadDNSDataThread", "serverResp = %s " + serverResp);
            boolean isTimeOK = true;

            // The freshness check only runs for payloads longer than 17 characters.
            if (null != serverResp && serverResp.length() > 17) {
                isTimeOK = (!msgUtils.isTimeExpired(serverResp.substring(0, 17)));
                if (!isTimeOK) {
                    JDJRLog.logInfo("UploadDNSDataThread", "uploadData() -- sendHttpRequest is over 20 minutes");
                    return 0;
                }
            }
        } else {
            JDJRLog.logInfo("UploadDNSDataThread", "sendHttpRequest FAILED");
            JDJRLog.logInfo("UploadDNSDataThread", "receiveData sendMessage");
            return 0;
        }

        return 1;
    }
}
