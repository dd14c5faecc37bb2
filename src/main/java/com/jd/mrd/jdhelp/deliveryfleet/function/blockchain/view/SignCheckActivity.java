package com.jd.mrd.jdhelp.deliveryfleet.function.blockchain.view;

import com.jd.mrd.jdhelp.function.tc.driversign.activity.DriverSignActivity;

/**
 * 委托书签收（菜单"委托书签收"）：沿用司机委托书签收页面
 */
public class SignCheckActivity extends DriverSignActivity {
}
