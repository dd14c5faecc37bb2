/*
 * Completed-services list: sets its title and requests getServeedInfoList for a waybill code; the
 * page argument is not sent with the request.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import com.jd.mrd.jdhelp.largedelivery.function.service.request.LargedeLiveryServiceRequestControl;

/**
 * @desc : 已完成列表界面
 */
public class ServicedListActivity extends ServiceListActivity{

    @Override
    protected void setupTitle() {
        setBarTitel("已完成");
    }

    @Override
    protected void loadData(String wayBillCode, int page) {
        LargedeLiveryServiceRequestControl.getServeedInfoList(this, wayBillCode, this);
    }
}
