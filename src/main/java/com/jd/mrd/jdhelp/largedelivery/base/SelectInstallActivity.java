/*
 * Only supplies the select-install layout. Its view, listener and data setup just call the
 * LDBaseActivity versions, so the rest of its behavior comes from the base class.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import android.os.Bundle;

import com.jd.mrd.jdhelp.largedelivery.R;

public class SelectInstallActivity extends LDBaseActivity {
    @Override
    public int getLayoutId() {
            return R.layout.largedelivery_activity_select_install;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }
}
