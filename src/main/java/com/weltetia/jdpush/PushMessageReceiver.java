/*
 * A base receiver that apps extend to get push results. onReceive reads an integer action type and
 * a message string from the intent and calls the matching abstract callback. For bind, unbind and
 * open-record results it first maps the message to a status text with AppConfig.getErrorMessage
 * and passes both strings on.
 */
package com.weltetia.jdpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.jdpush.constant.AppConfig;

/**
 * 接收方法报告状态
 *
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    /**
     * 按动作类型分发广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which falls to the default branch, so such broadcasts are
        // ignored and no callback runs.
        int action = intent.getIntExtra("bc_app_action_type", -1);
        switch (action) {
            case 4:
                String errorCode = intent.getStringExtra("bc_app_action_msg");
                // Action 4 passes the message string straight through as the deviceToken argument,
                // with no status lookup.
                getDeviceToken(context, errorCode);
                break;
            case 0:
                // Actions 0, 1 and 3 follow one pattern: the raw message is the result and its
                // mapped text is the status. For example, action 1 calls unBingStatus(context,
                // msg, getErrorMessage(msg)).
                String result = intent.getStringExtra("bc_app_action_msg");
                String status = AppConfig.getErrorMessage(result);
                bingStatus(context, result, status);
                break;
            case 1:
                String resultUnbind = intent.getStringExtra("bc_app_action_msg");
                String statusUnbind = AppConfig.getErrorMessage(resultUnbind);
                unBingStatus(context, resultUnbind, statusUnbind);
                break;
            case 2:
                String msg = intent.getStringExtra("bc_app_action_msg");
                // Action 2 is an incoming push message, delivered to the app as the raw string.
                onMessageArrived(context, msg);
                break;
            case 3:
                String msgResult = intent.getStringExtra("bc_app_action_msg");
                String msgStatus = AppConfig.getErrorMessage(msgResult);
                openMsgStatus(context, msgResult, msgStatus);
                break;
            default:
                break;
        }
    }

    /**
     * 状态回复
     *
     * @param context 应用context
     * @param result  返回值
     * @param status  返回值含义
     */
    public abstract void bingStatus(Context context, String result, String status);

    /**
     * 状态回复
     *
     * @param context 应用context
     * @param result  返回值
     * @param status  返回值含义
     */
    public abstract void unBingStatus(Context context, String result, String status);

    /**
     * 状态回复
     *
     * @param context     应用context
     * @param deviceToken 返回值
     */
    public abstract void getDeviceToken(Context context, String deviceToken);

    /**
     * 消息回调
     *
     * @param context 应用context
     * @param msg     消息
     */
    public abstract void onMessageArrived(Context context, String msg);

    /**
     * 状态回复
     *
     * @param context 应用context
     * @param result  返回值
     * @param status  返回值含义
     */
    public abstract void openMsgStatus(Context context, String result, String status);
}
