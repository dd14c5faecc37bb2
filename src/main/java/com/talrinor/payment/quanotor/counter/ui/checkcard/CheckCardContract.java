/*
 * Defines the presenter and view for the page that checks a card number and a phone number. The
 * view hands back the typed phone and card numbers, toggles the submit button, shows progress and
 * control dialogs, focuses an empty input, loads a logo and renders a CardActiveInfo. The
 * presenter starts the page, handles submit, and handles dialog button clicks together with the
 * error that raised them.
 */
package com.talrinor.payment.quanotor.counter.ui.checkcard;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CardActiveInfo;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;

/**
 * 校验卡号/手机号页面协议
 */
public interface CheckCardContract {
	interface CardPayPresenter extends BasePresenter {
		void start();

		void onSubmit();

		void onControlButtonClick(ControlInfo controlInfo, CheckErrorInfo errorInfo);
	}

	interface CardPayView extends BaseView<CardPayPresenter> {
		void setPresenter(BasePresenter presenter);

		CPActivity getHostActivity();

		BaseFragment2 asView();

		String getPhoneNumber();

		String getCardNumber();

		void setSubmitEnabled(boolean enabled);

		boolean showUINetProgress(String msg);

		void dismissUINetProgress();

		void showControlDialog(String message, ControlInfo controlInfo);

		void focusEmptyInput();

		void loadLogo(String url);

		void bindViews();

		void render(CardActiveInfo activeInfo);
	}
}
