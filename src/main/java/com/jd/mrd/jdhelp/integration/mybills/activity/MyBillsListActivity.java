/*
 * Hosts the bills list fragment declared in the layout under R.id.a_fragment and starts the bill
 * query as soon as the view is set up.
 */
package com.jd.mrd.jdhelp.integration.mybills.activity;

import android.os.Bundle;

import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsBaseActivity;
import com.jd.mrd.jdhelp.integration.mybills.fragment.MyBillsListFragment;

/**
 * 我的账单最外层的Activity
 */
public class MyBillsListActivity extends AbsBaseActivity{

    MyBillsListFragment billsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.integration_activity_mybillslist_layout;
    }
    @Override
    protected String getTitleText() {
        return "我的账单";
    }
    @Override
    public void initView(Bundle savedInstanceState) {

        //初始化Fragment
        billsFragment = (MyBillsListFragment) getSupportFragmentManager().findFragmentById(R.id.a_fragment);
        // The fragment is looked up by id, so the layout must declare it before loadBills can call
        // into it.
        loadBills();
    }

    private void loadBills(){
        billsFragment.hasAdapter();
    }


}
