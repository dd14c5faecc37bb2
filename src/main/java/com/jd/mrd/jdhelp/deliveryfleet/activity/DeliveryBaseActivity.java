package com.jd.mrd.jdhelp.deliveryfleet.activity;

import com.jd.mrd.jdhelp.base.BaseActivity;

/**
 * 车队业务页面基类（调车、签到、发车等页面共用）
 */
public abstract class DeliveryBaseActivity extends BaseActivity {
}
