/*
 * An error dialog whose text and image depend on an integer type, which must be set before the
 * first show because onCreate reads it once. Type 1 switches the tip text and image; other values
 * keep the layout's defaults. Exit and close clicks go to the owning LDBaseActivity. The exit
 * button carries the type as its tag so the activity can tell the cases apart.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;

public class NetCallErrorDialog extends Dialog {
    private ImageView ivErrorShow;
    private TextView tvBindPhoneTips;
    private Button newcallExitBt;
    private LDBaseActivity mLDBaseActivity;
    /**
     * Read by initData and setListener during onCreate. Changing it afterwards updates neither the
     * view nor the button tag.
     */
    private int type;

    public NetCallErrorDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mLDBaseActivity = (LDBaseActivity) context;
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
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
        ivErrorShow = (ImageView) findViewById(R.id.iv_error_show);
        tvBindPhoneTips = (TextView) findViewById(R.id.tvBindPhoneTips);
        newcallExitBt = (Button) findViewById(R.id.newcall_error_bt);
    }

    protected void initData(Bundle savedInstanceState) {
        if (type == 1) {
            tvBindPhoneTips.setText("您的网络电话余额不足，无法发送短信！");
            ivErrorShow.setImageResource(R.drawable.largedelivery_recharge_sms_uncollect);
        }
    }

    protected void setListener() {
        newcallExitBt.setOnClickListener(mLDBaseActivity);
        newcallExitBt.setTag(type);
        findViewById(R.id.iv_dialog_close).setOnClickListener(mLDBaseActivity);
    }

    public int getLayoutId() {
        return R.layout.largedelivery_dialog_netcallerror_layout;
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }


}
