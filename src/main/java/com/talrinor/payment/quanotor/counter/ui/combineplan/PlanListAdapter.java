package com.talrinor.payment.quanotor.counter.ui.combineplan;

public class PlanListAdapter extends com.talrinor.payment.quanotor.counter.ui.continuepay.PlanListAdapter {
	public PlanListAdapter(android.content.Context arg0, com.talrinor.payment.quanotor.counter.entity.PlanInfo arg1, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg2) {
	}

	public PlanListAdapter() {
	}
}
