/*
 * Base activity whose onCreate sets the layout from getLayoutId, then the bar title, then initView
 * and the back button, in that order.
 */
package com.jd.mrd.jdhelp.tcreturns.base;

import android.os.Bundle;
import android.util.Log;

import com.jd.mrd.jdhelp.base.BaseActivity;

public abstract class AbsBaseActivity extends BaseActivity {

    private String tag = AbsBaseActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //先设置布局
        int layoutId = getLayoutId();

        // A zero layout id skips all setup, including initView, and only logs an error, so
        // subclasses must return a real layout.
        if (layoutId != 0) {
            setContentView(layoutId);
            setBarTitel(getBarTitle());
            initView(savedInstanceState);
            setBackBtn();
        } else {
            Log.e(tag, "contentView is null");
        }
    }

    @Override
    public void setListener() {

    }

    protected abstract String getBarTitle();

    //获取主布局
    protected abstract int getLayoutId();

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
