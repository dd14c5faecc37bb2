/*
 * Holds device identifiers as strings and renders them as JSON on demand. Although it extends
 * JSONObject, its values live in private fields and nothing here puts them into the inherited map;
 * toString builds a fresh object each time.
 */
package com.fenrelin.fidosdk.sdk;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoShort extends JSONObject implements Serializable {

    private String imei = "";
    private String android_id = "";
    private String mac = "";
    private String serial = "";
    /**
     * Has no setter, so every instance reports the platform as android.
     */
    private String platform = "android";

    public DeviceInfoShort() {
    }

    public String getAndroidId() {
        return android_id;
    }

    public String getImei() {
        return imei;
    }

    public JSONObject getJsonData() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("imei", imei);
            object.put("android_id", android_id);
            // The serial is written under the key serialno, not serial.
            object.put("serialno", serial);
            object.put("mac", mac);
            object.put("platform", platform);
        } catch (JSONException e) {
            // On failure the trace is printed and the partly filled object is still returned.
            e.printStackTrace();
        }
        return object;
    }

    public String getMac() {
        return mac;
    }

    public String getSerial() {
        return serial;
    }

    public void setAndroidId(String android_id) {
        this.android_id = android_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    @Override
    public String toString() {
        return getJsonData().toString();
    }
}
