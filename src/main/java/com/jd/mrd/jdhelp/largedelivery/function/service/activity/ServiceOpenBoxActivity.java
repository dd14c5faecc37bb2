/*
 * Open-box variant of ServiceConfirmActivity: after the parent's view setup it sets the bar title
 * and back button, and it returns 8 from getCancleType.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.os.Bundle;

public class ServiceOpenBoxActivity extends ServiceConfirmActivity {
    private final int serviceType2 = 8;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("开箱服务");
        setBackBtn();
    }

    @Override
    protected int getCancleType() {
        return serviceType2;
    }

}
