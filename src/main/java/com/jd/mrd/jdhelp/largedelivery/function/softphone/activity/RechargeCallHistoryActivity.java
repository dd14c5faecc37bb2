/*
 * Shows a list of monthly call and SMS records. initData builds twelve RechargeHistoryCallBean
 * rows and hands them to a RechargeHistoryCallAdapter bound to the ListView that initView looks
 * up, so initView must have run before initData.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.adapter.RechargeHistoryCallAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.RechargeHistoryCallBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargeCallHistoryActivity extends LDBaseActivity {

    private ListView listView;
    private RechargeHistoryCallAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_recharge_call_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("通话记录");
        List<RechargeHistoryCallBean> dataList = new ArrayList<RechargeHistoryCallBean>();
        // The loop runs i from 1 to 12, giving twelve rows. Call and SMS values are both 101*i, so
        // i=3 gives 303, and every row carries the current date.
        for (int i = 1; i < 13; i++
                ) {
            RechargeHistoryCallBean bean = new RechargeHistoryCallBean();
            bean.setMonthCallTime(100 * i + i);
            bean.setMonthSMSTime(100 * i + i);
            bean.setQueryMonth(new Date());
            dataList.add(bean);
        }
        adapter = new RechargeHistoryCallAdapter(dataList,this);
        // Needs listView from initView; if it is still null, this line throws.
        listView.setAdapter(adapter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        listView = (ListView) findViewById(R.id.lv_recharge_history_call);
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public <T> void onSuccessCallBack(T object, String method) {
        super.onSuccessCallBack(object, method);
    }
}
