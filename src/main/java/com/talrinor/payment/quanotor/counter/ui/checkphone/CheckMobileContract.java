/*
 * Defines the presenter and view for the phone number check page. The presenter starts the page
 * and handles the confirm click and the buttons of control error dialogs. The view supplies the
 * typed phone number, its fragment and its activity, and shows the logo, progress, errors and the
 * confirm button state.
 */
package com.talrinor.payment.quanotor.counter.ui.checkphone;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;

/**
 * 校验手机号页面协议
 */
public interface CheckMobileContract {
	interface CardPayPresenter extends BasePresenter {
		void onControlButtonClick(ControlInfo controlInfo, CheckErrorInfo checkInfo);

		void onConfirmClick();

		void start();
	}

	interface CardPayView extends BaseView<CardPayPresenter> {
		void setPresenter(BasePresenter presenter);

		boolean showUINetProgress(String msg);

		void dismissUINetProgress();

		CPActivity provideActivity();

		void showLogo(String logoUrl);

		void showControlError(String error, ControlInfo controlInfo);

		void setConfirmEnabled(boolean enabled);

		CheckMobileFragment getFragment();

		void initTitleBar();

		String getPhoneNumber();

		void initViews();
	}
}
