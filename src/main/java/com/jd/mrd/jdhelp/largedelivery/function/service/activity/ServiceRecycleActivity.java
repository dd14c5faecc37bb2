/*
 * Variant of ServiceConfirmActivity for taking back old items. It sets its own title and back
 * button and overrides three hooks: the category title text, service type 4 and cancel type 9.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.os.Bundle;

public class ServiceRecycleActivity extends ServiceConfirmActivity {

    private final int serviceType3 = 9;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("取旧服务");
        setBackBtn();
    }


    @Override
    protected String getCategoryTitle() {
        return "取旧品类";
    }

    @Override
    protected int getServiceType() {
        return 4;
    }

    @Override
    protected int getCancleType() {
        return serviceType3;
    }

}
