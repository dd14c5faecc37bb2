/*
 * Builds the outgoing protocol pages. Each method creates a MessagePage and sets a command code,
 * and most also set a JSON body. Heartbeat (0) and the device-token request (2000) carry no body.
 * Login (2002), bind (2012), unbind (2014), open-message (2016) and receipt (2019) fill one from
 * AppConfig, the app-info database or a JDPushMsg. Any method that builds a body returns null
 * instead of a page when building fails in a caught way, so callers must check for null.
 */
package com.weltetia.jdpush.message;

import android.content.Context;
import android.os.Build;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.db.AppInfoDbUtil;
import com.weltetia.jdpush.entity.MessagePage;
import com.weltetia.jdpush.entity.db.JDPushMsg;
import com.weltetia.jdpush.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePageFactory {

    private final static String TAG = "a";

    /**
     * 获取登陆page
     */
    public static MessagePage getLoginPage(Context context, String updateDeviceToken) {
        Log.d(TAG, ",getLoginJson");
        MessagePage messagePage = new MessagePage();
        messagePage.setCommand((short) 2002);
        try {
            JSONObject object = new JSONObject();
            String appId = AppConfig.getAppId(context);
            // Integer.valueOf throws NumberFormatException for a null or non-numeric app id or
            // updateDeviceToken. This method does not catch that exception, so it reaches the
            // caller.
            object.put("APPID", Integer.valueOf(appId));
            object.put("OS_VERSION", String.valueOf(Build.VERSION.SDK_INT));
            object.put("APP_VERSION", AppConfig.getVersionName(context));
            object.put("UPDATE_DEVTOKEN", Integer.valueOf(updateDeviceToken));
            // The device token comes from the stored record for this app id. A null record from
            // the lookup raises a NullPointerException, which is caught below, so the method
            // returns null.
            object.put("DEVTOKEN", AppInfoDbUtil.getInstance(context).findAppByAppid(appId).getDeviceToken());
            messagePage.setMsgBody(object.toString());
            return messagePage;
        } catch (JSONException e) {
            Log.d(TAG, ",getLoginJson JSONException");
            // A JSONException returns at once, while the NullPointerException branch falls through
            // to the same null at the end.
            return null;
        } catch (NullPointerException nullE) {
            Log.d(TAG, ",getLoginJson NullPointerException");
        }
        return null;
    }

    public static MessagePage getHeartBeatPage() {
        Log.d(TAG, ",getHeartBeatPage");
        MessagePage messagePage = new MessagePage();
        // Command 0 with no body; the command alone marks the page as a heartbeat.
        messagePage.setCommand((short) 0);
        return messagePage;
    }

    /**
     * 消息推送返回回执
     */
    public static MessagePage getReceiptPage(JDPushMsg pushMsg) {
        Log.d(TAG, "getReceiptJson pushMsg = " + pushMsg);
        MessagePage messagePage = new MessagePage();
        messagePage.setCommand((short) 2019);
        try {
            JSONObject object = new JSONObject();
            // The id strings are sent as JSON numbers. For example, appId "7", msgType "1", setId
            // "3" and serialNo "12" become APPID 7, MSGTYPE 1, SETID 3 and SERIAL_NO 12, while
            // MSGSEQ and ECHO are put as returned. A null or non-numeric string ends in the
            // NumberFormatException branch, and the method returns null.
            object.put("APPID", Integer.valueOf(pushMsg.getAppId()));
            // DEVTYPE and STATUS are fixed at 2 and 0 for every receipt.
            object.put("DEVTYPE", 2);
            object.put("MSGSEQ", pushMsg.getMsgseq());
            object.put("STATUS", 0);
            object.put("MSGTYPE", Integer.valueOf(pushMsg.getMsgType()));
            object.put("SETID", Integer.valueOf(pushMsg.getSetId()));
            object.put("SERIAL_NO", Integer.valueOf(pushMsg.getSerial_no()));
            object.put("ECHO", pushMsg.getEcho());
            messagePage.setMsgBody(object.toString());
            return messagePage;
        } catch (JSONException e) {
            Log.d(TAG, ",getReceiptJson JSONException");
            return null;
        } catch (NullPointerException nullE) {
            Log.d(TAG, ",getReceiptJson NullPointerException");
        } catch (NumberFormatException numE) {
            Log.d(TAG, ",getReceiptJson NumberFormatException");
        }
        return null;
    }

    public static MessagePage getOpenMsgPage(JDPushMsg pushMsg) {
        Log.d(TAG, ",getOpenMsgPage");
        MessagePage openmsgPage = new MessagePage();
        openmsgPage.setCommand((short) 2016);
        try {
            JSONObject object = new JSONObject();
            object.put("APPID", Integer.valueOf(pushMsg.getAppId()));
            object.put("MSGSEQ", pushMsg.getMsgseq());
            object.put("MSGTYPE", Integer.valueOf(pushMsg.getMsgType()));
            object.put("DEVTYPE", 2);
            // Unlike the login and bind pages, this page reads the token from the message itself,
            // not from the app-info database.
            object.put("DEVTOKEN", pushMsg.getDevtoken());
            object.put("ECHO", pushMsg.getEcho());
            openmsgPage.setMsgBody(object.toString());
            return openmsgPage;
        } catch (JSONException e) {
            Log.d(TAG, ",getOpenMsgPage JSONException");
            return null;
        } catch (NullPointerException nullE) {
            Log.d(TAG, ",getOpenMsgPage NullPointerException");
        } catch (NumberFormatException numE) {
            Log.d(TAG, ",getOpenMsgPage NumberFormatException");
        }
        return null;
    }

    /**
     * 申请设备号page
     */
    public static MessagePage getMakeDeviceTokenPage() {
        Log.d(TAG, ",getMakeDtPage");
        MessagePage messagePage = new MessagePage();
        messagePage.setCommand((short) 2000);
        return messagePage;
    }

    public static MessagePage getBindClientIdPage(Context context, String clientId) {
        Log.d(TAG, ",getBindClientIDPage");
        MessagePage messagePage = new MessagePage();
        messagePage.setCommand((short) 2012);
        try {
            JSONObject object = new JSONObject();
            String appId = AppConfig.getAppId(context);
            object.put("APPID", Integer.valueOf(appId));
            // trim() strips surrounding spaces, so " user1 " is sent as "user1". A null clientId
            // throws NullPointerException, which is caught below, and the method returns null. A
            // bad app id throws NumberFormatException, which this method does not catch.
            object.put("CLIENTID", clientId.trim());
            object.put("DEVTOKEN", AppInfoDbUtil.getInstance(context).findAppByAppid(appId).getDeviceToken());
            messagePage.setMsgBody(object.toString());
            return messagePage;
        } catch (JSONException e) {
            Log.d(TAG, ",getBindClientIDPage JSONException");
            return null;
        } catch (NullPointerException nullE) {
            Log.d(TAG, ",getBindClientIDPage NullPointerException");
        }
        return null;
    }

    public static MessagePage getUnBindClientIdPage(Context context, String clientId) {
        Log.d(TAG, ",getUnBindClientIDPage");
        MessagePage messagePage = new MessagePage();
        messagePage.setCommand((short) 2014);
        try {
            JSONObject object = new JSONObject();
            String appId = AppConfig.getAppId(context);
            object.put("APPID", Integer.valueOf(appId));
            // The body is the same as the bind page's; only the command code 2014 differs.
            object.put("CLIENTID", clientId.trim());
            object.put("DEVTOKEN", AppInfoDbUtil.getInstance(context).findAppByAppid(appId).getDeviceToken());
            messagePage.setMsgBody(object.toString());
            return messagePage;
        } catch (JSONException e) {
            Log.d(TAG, ",getUnBindClientIDPage JSONException");
            return null;
        } catch (NullPointerException nullE) {
            Log.d(TAG, ",getUnBindClientIDPage NullPointerException");
        }
        return null;
    }
}
