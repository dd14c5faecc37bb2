/*
 * Confirmation screen for service type 2. It keeps the base photo section, shows the category row
 * with its own title and passes cancel type 7 to the cancel screen.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.os.Bundle;

public class ServiceDeliveryActivity extends ServiceConfirmActivity {
    private final int typeCode = 7;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("\u5b89\u88c5\u670d\u52a1");
        setBackBtn();
    }

    @Override
    protected String getCategoryTitle() {
        return "\u5b89\u88c5\u54c1\u7c7b";
    }

    @Override
    protected int getServiceType() {
        return 2;
    }

    @Override
    protected int getCancleType() {
        return typeCode;
    }
}
