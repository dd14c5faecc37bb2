package com.talrinor.payment.quanotor.counter.ui.installment;

public class PlanPresenterB {
	public PlanPresenterB(com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.combine.CombineState arg2) {
	}

	public PlanPresenterB() {
	}
}
