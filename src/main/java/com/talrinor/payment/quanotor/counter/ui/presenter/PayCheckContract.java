package com.talrinor.payment.quanotor.counter.ui.presenter;

public interface PayCheckContract {
	public interface Presenter {
		void start();

		void onConfirmClick();
	}

	public interface View2 {
		boolean onBackPressed();

		default void setPresenter(com.talrinor.payment.quanotor.counter.ui.presenter.BirthdayCheckPresenter arg0) {
		}

		java.lang.Object getBirthday();

		void initViews();

		void initTitleBar();

		default com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity() {
			return null;
		}

		com.talrinor.payment.quanotor.core.ui.BaseFragment2 getFragment();

		void stopPayLoading();

		default void setTipText(java.lang.Object tip) {
		}

		boolean isViewAdded();

		void showPayLoading();

		void showPaySuccess();

		void setLoadingCallback(com.talrinor.payment.quanotor.util.payloading.SmallCircleCallbacks.CircleFinishListener arg0);
	}
}
