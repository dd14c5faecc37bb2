package com.talrinor.payment.quanotor.counter.ui.installment;

public interface InstallmentContract {
	public interface Presenter {
		void onResume();

		void onPlanSelected(com.talrinor.payment.quanotor.counter.entity.ChannelInstallment installment);

		void onBackPressed();
	}

	public interface View2 {
		default void setPresenter(com.talrinor.payment.quanotor.counter.ui.installment.InstallmentPresenter arg0) {
		}

		com.talrinor.payment.quanotor.core.ui.CPActivity getCPActivity();

		void initPlanHeader();

		void initTitleBar();

		void showRemark(java.lang.String remark);

		default void showPlanList(com.talrinor.payment.quanotor.counter.entity.PlanInfo planInfo, java.lang.Object isPlanSelected) {
		}
	}
}
