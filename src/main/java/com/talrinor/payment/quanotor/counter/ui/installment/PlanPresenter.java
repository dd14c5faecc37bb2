package com.talrinor.payment.quanotor.counter.ui.installment;

public class PlanPresenter {
	public PlanPresenter(com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.combine.CombineState arg2) {
	}

	public PlanPresenter() {
	}
}
