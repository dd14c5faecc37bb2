/*
 * Shows the warehouse inbound menu, whose two rows open the feedback screen and the contact search
 * screen. onCreate records an analytics event, then calls initView, initData and setListener in
 * that order. setListener depends on the layouts that initView found, so it must run after
 * initView.
 */
package com.jd.mrd.jdhelp.tc.function.inwarehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.feedback.activity.TcAdviseFeedbackActivity;
import com.tencent.stat.StatService;

public class InWarehouseMenuActivity extends BaseActivity {

    private RelativeLayout feedbackLayout;

    private RelativeLayout searchContactLayout;

    private String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_activity_inwarehousemenu);
        // This runs on every creation of the activity, including a recreation after a
        // configuration change, so the event can be counted more than once per visit.
        StatService.trackCustomKVEvent(this, "tc_warehousing", null);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    public void initView(Bundle savedInstanceState) {
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_inwarehousemenu_feedback);
        searchContactLayout = (RelativeLayout) findViewById(R.id.rl_inwarehousemenu_search_contact);
    }

    public void initData(Bundle savedInstanceState) {
        setBarTitel("仓储入库");
        setBackBtn();
    }

    public void setListener() {
        // Both rows start their target activity with an explicit class intent and carry no extras.
        feedbackLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InWarehouseMenuActivity.this, TcAdviseFeedbackActivity.class);
                startActivity(intent);
            }
        });
        searchContactLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InWarehouseMenuActivity.this, SearchContactActivity.class);
                startActivity(intent);
            }
        });
    }

}
