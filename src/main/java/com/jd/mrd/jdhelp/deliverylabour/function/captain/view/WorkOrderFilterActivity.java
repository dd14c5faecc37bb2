/*
 * Declares a work order filter screen whose view, data and listener hooks from BaseActivity are
 * all empty, so it sets up nothing.
 */
package com.jd.mrd.jdhelp.deliverylabour.function.captain.view;

import android.os.Bundle;

import com.jd.mrd.jdhelp.base.BaseActivity;

/**
 * 工单过滤页面
 *
 */
public class WorkOrderFilterActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
