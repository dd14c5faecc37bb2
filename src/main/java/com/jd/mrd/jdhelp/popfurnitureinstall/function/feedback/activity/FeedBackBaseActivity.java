/*
 * Shared base for the feedback screens: it supplies the layout, the bar title, a slot for each
 * subclass's choice view and an order-type label. When a request whose method name ends with
 * getServerOrderDetial succeeds, it calls the subclass's showFragments, so fragments are built
 * only after that response.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.base.AppointmentAndFeedBackBaseActivity;

public abstract class FeedBackBaseActivity extends AppointmentAndFeedBackBaseActivity {

    private LinearLayout serviceSelectLayout;

    private TextView orderTypeText;

    @Override
    public int getLayoutId() {
        return R.layout.popfurniturninstall_result_feebacak;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // These lookups must run before a subclass calls addSelect or setOrderTypeText, which is
        // why subclasses call super.initView first.
        serviceSelectLayout = (LinearLayout) findViewById(R.id.select_service_layout);
        orderTypeText = (TextView) findViewById(R.id.order_type_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("结果反馈");
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    public void addSelect(View view) {
        serviceSelectLayout.addView(view);
    }

    public void setOrderTypeText(String typeText) {
        // Null or empty text is ignored, leaving the label's current text in place.
        if (TextUtils.isEmpty(typeText)) {
            return;
        }
        orderTypeText.setText(typeText);
    }

    @Override
    public <T> void onSuccessCallBack(T reSultBean, String method) {
        // super runs first, so anything it does with the result is finished before showFragments
        // reads orderDetail; other method names skip fragment building.
        super.onSuccessCallBack(reSultBean, method);
        if (method.endsWith("getServerOrderDetial")) {
            showFragments();
        }
    }

    abstract void showFragments();
}
