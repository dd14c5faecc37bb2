/*
 * Reuses the continue-pay page's plan list adapter unchanged for the combined-payment plan page.
 * The constructor passes the context, plan info and payment data straight to the parent, so rows
 * and behaviour come entirely from the parent class.
 */
package com.talrinor.payment.quanotor.counter.ui.combineplan;

import android.content.Context;

import com.talrinor.payment.quanotor.counter.entity.PlanInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * 组合支付分期页的分期列表，与继续支付页的分期列表相同
 */
public class PlanListAdapter extends com.talrinor.payment.quanotor.counter.ui.continuepay.PlanListAdapter {
	public PlanListAdapter(Context context, PlanInfo planInfo, PayData data) {
		super(context, planInfo, data);
	}
}
