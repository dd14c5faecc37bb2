/*
 * Passes plain text to a native routine and repackages its pipe-separated output as a JSON string
 * holding data, visa and a fixed visaType.
 */
package com.fenrelin.fidosdk.sdk;

import com.selroza.risk.assist.info.info_get.JniLibs.JniSrc;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptUtil {
    public static String encryptBundle(String unencryptedData) {
        String data = "";
        String visa = "";
        String encryptData = JniSrc.stringFromJNI(unencryptedData);
        // For output abc|def, data is abc and visa is def; parts after the second are dropped and
        // missing parts stay empty.
        String encryptDatas[] = encryptData.split("\\|");
        if (encryptDatas.length > 0) data = encryptDatas[0];
        if (encryptDatas.length > 1) visa = encryptDatas[1];
        JSONObject object = new JSONObject();
        try {
            object.put("data", data);
            object.put("visa", visa);
            object.put("visaType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return object.toString();
    }
}
