/*
 * A confirmation dialog that shows a caller-supplied message and routes its send and close clicks
 * to the owning LDBaseActivity. The message must be passed to setNewsmsSendMessage before the
 * first show, because onCreate copies it into the text view only once.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;

public class NetSMSendDialog extends Dialog {
    private TextView tvBindPhoneTips;
    private Button newsmsSendBt;
    private String message;
    private LDBaseActivity mLDBaseActivity;

    public NetSMSendDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The cast requires the context to be an LDBaseActivity, which then receives clicks from
        // both the send and close controls.
        mLDBaseActivity = (LDBaseActivity) context;
    }
    public void setNewsmsSendMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData(savedInstanceState);
        setListener();
    }

    protected void initView() {
        tvBindPhoneTips = (TextView) findViewById(R.id.tvBindPhoneTips);
        newsmsSendBt = (Button) findViewById(R.id.newsms_send_bt);
    }

    protected void initData(Bundle savedInstanceState) {
        tvBindPhoneTips.setText(message);
    }

    protected void setListener() {
        newsmsSendBt.setOnClickListener(mLDBaseActivity);
        findViewById(R.id.iv_dialog_close).setOnClickListener(mLDBaseActivity);
    }

    public int getLayoutId() {
        return R.layout.largedelivery_dialog_net_sms_hinit_layout;
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
