package com.jd.mrd.jdhelp.largedelivery.utils;

import android.app.Dialog;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.view.DialogFromBottom;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.view.NetCallErrorDialog;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.view.NetCallWaitDialog;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.view.NetSMSendDialog;

/**
 * 订单详情中联系客户的弹窗：拨号方式选择、网络通话等待、余额不足提示与短信发送。
 * 同一时刻只显示一个弹窗，显示新弹窗前关闭旧的。各弹窗的按钮点击由页面处理。
 */
public class NetCallUtil {

    private final LDBaseActivity activity;
    private Dialog currentDialog;

    public NetCallUtil(LDBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 底部弹出拨号方式（网络通话、普通电话、取消）
     */
    public void showCallDialog() {
        show(new DialogFromBottom(activity));
    }

    /**
     * 网络通话等待弹窗；remainTime 大于0时立即开始倒计时
     */
    public void startNetCall(long remainTime) {
        show(new NetCallWaitDialog(activity, R.style.net_call_custom_dialog, remainTime));
    }

    /**
     * 在等待弹窗上开始通话倒计时
     */
    public void startCalling() {
        if (currentDialog instanceof NetCallWaitDialog) {
            ((NetCallWaitDialog) currentDialog).startCountDown();
        }
    }

    /**
     * 余额不足弹窗：type 为0表示通话时长不足，1表示短信条数不足
     */
    public void showRechargeDialog(int type) {
        NetCallErrorDialog dialog = new NetCallErrorDialog(activity, R.style.net_call_custom_dialog);
        dialog.setType(type);
        show(dialog);
    }

    /**
     * 短信发送弹窗，显示将要发送的内容
     */
    public void showSmsDialog(String message) {
        NetSMSendDialog dialog = new NetSMSendDialog(activity, R.style.net_call_custom_dialog);
        dialog.setNewsmsSendMessage(message);
        show(dialog);
    }

    public void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }

    private void show(Dialog dialog) {
        dismissDialog();
        if (activity.isFinishing()) {
            return;
        }
        currentDialog = dialog;
        dialog.show();
    }
}
