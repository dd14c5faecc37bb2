/*
 * Declares the presenter of the birthday-check pay page, which starts the page and handles the
 * confirm tap. It also declares the view that presenter drives: the progress indicator, reading
 * the entered birthday, the logo and tip text, and the pay loading and success states.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleCallbacks;

/**
 * 生日校验支付页面协议
 */
public interface PayCheckContract {
	interface Presenter extends BasePresenter {
		void start();

		void onConfirmClick();
	}

	interface View2 extends BaseView<Presenter> {
		void setPresenter(BasePresenter presenter);

		boolean showUINetProgress(String msg);

		void dismissUINetProgress();

		String getBirthday();

		void initViews();

		void initTitleBar();

		CPActivity getHostActivity();

		BaseFragment2 getFragment();

		void setLogoUrl(String url);

		void setTipText(String tip);

		void stopPayLoading();

		void showPayLoading();

		void showPaySuccess();

		/**
		 * Hands the view a CircleFinishListener from SmallCircleCallbacks for its loading circle.
		 */
		void setLoadingCallback(SmallCircleCallbacks.CircleFinishListener callback);
	}
}
