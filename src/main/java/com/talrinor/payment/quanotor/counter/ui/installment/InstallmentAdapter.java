package com.talrinor.payment.quanotor.counter.ui.installment;

public class InstallmentAdapter {
	public InstallmentAdapter(android.content.Context arg0, com.talrinor.payment.quanotor.counter.entity.PlanInfo arg1, boolean arg2) {
	}

	public InstallmentAdapter() {
	}

	public void notifyDataSetChanged() {
	}
}
