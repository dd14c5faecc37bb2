/*
 * Base activity that runs a fixed setup order on create and gives each subclass a title-bar
 * shortcut to the abnormal-report screen. Subclasses supply the layout and may add the bill number
 * through fillIntent; without it the shortcut only shows a prompt.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.activity.AbnormalActivity;

public abstract class PopfurnitureInstallBaseActivity extends BaseActivity {

    public LinearLayout titleBarLayout;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, whose findViewById calls would otherwise
        // find nothing.
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.tv_bar_titel_ex_info_layout);
        titleBarLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_ex_info_layout);
    }

    @Override
    public void initData(Bundle state) {
        // Subclasses that override initData must call super, or the title text and the bar's
        // visibility are not set.
        setBackBtn();
        titleView.setText("异常提报");
        titleBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        titleBarLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == titleBarLayout) {
            Intent intent = new Intent(this, AbnormalActivity.class);
            fillIntent(intent);
            // The default fillIntent adds nothing, so this check fails unless a subclass puts
            // billNo in.
            if (intent.hasExtra("billNo")) {
                startActivity(intent);
            } else {
                toast("请选择单子", 1);
            }
        }
    }

    public void fillIntent(Intent intent) {

    }

    public abstract int getLayoutId();
}
