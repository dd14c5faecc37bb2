/*
 * Declares the installment page's presenter, which adds resume, plan selection and back handling
 * to BasePresenter. It also declares the page's view, which sets up the header and title bar,
 * shows a remark, and shows the plan list with a flag for whether a plan was already chosen.
 */
package com.talrinor.payment.quanotor.counter.ui.installment;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.ChannelInstallment;
import com.talrinor.payment.quanotor.counter.entity.PlanInfo;

/**
 * 白条分期页的契约
 */
public interface InstallmentContract {
	public interface Presenter extends BasePresenter {
		void onResume();

		void onPlanSelected(ChannelInstallment installment);

		void onBackPressed();
	}

	public interface View2 {
		void setPresenter(BasePresenter presenter);

		CPActivity getCPActivity();

		void initPlanHeader();

		void initTitleBar();

		void showRemark(String remark);

		void showPlanList(PlanInfo planInfo, boolean isPlanSelected);
	}
}
