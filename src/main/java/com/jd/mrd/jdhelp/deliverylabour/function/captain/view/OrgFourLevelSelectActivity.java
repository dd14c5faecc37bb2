/*
 * Activity that only inflates the labour_activity_select_org layout; its initView, initData and
 * setListener hooks are empty, so the screen adds no behavior beyond what BaseActivity provides.
 */
package com.jd.mrd.jdhelp.deliverylabour.function.captain.view;

import android.os.Bundle;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliverylabour.R;

public class OrgFourLevelSelectActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.labour_activity_select_org);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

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
