/*
 * Defines the presenter and view for the card info page. The presenter receives the page's inputs
 * through the save methods, runs the card check and submission, and handles error-dialog buttons
 * and back presses. The view renders either the check-card screen or the complete-info screen from
 * a CardInfo. It also shows titles, progress and control errors, and exposes its host activity and
 * fragment.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinfo2;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;

/**
 * 银行卡信息页面（CardInfoFragment）协议
 */
public interface CardPayContract {

	interface CardPayPresenter extends BasePresenter {
		void start();

		/** 验卡：卡号与持卡人姓名 */
		void checkCard(String bankCardNumber, String userName);

		void saveBankCardNumber(String bankCardNumber);

		void saveCardholderName(String name);

		void saveCertInfo(String certType, String certNum);

		void savePhoneNumber(String phoneNumber);

		/** 提交卡信息 */
		void submitCardInfo();

		/** 错误弹框按钮点击 */
		void handleControl(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo);

		void onNameInputFocused();

		/** @return true 表示已处理返回 */
		boolean onBackPressed();
	}

	interface CardPayView extends BaseView<CardPayPresenter> {
		void setPresenter(BasePresenter presenter);

		void initView();

		/** 点击标题或页面空白处收起键盘 */
		void initEvents();

		/** 验卡不输卡号界面 */
		void showCheckCardView(CardInfo baseInfo);

		/** 验卡不输卡号界面组装卡信息 */
		BankCardInfo buildBankCardInfo(CardInfo cardInfo);

		/** 补全卡信息界面 */
		void showCardInfo(CardInfo baseInfo);

		void showTitle(String title);

		void showControlError(String errMsg, ControlInfo controlInfo);

		boolean showUINetProgress(String msg);

		void dismissUINetProgress();

		CPActivity getActivityContext();

		BaseFragment2 getFragment();

		void showNameKeyboard();

		void showRiskDialog();
	}
}
