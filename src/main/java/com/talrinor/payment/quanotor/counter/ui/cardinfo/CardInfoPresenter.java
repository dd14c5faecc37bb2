/*
 * The constructor wires things in a fixed order: it registers itself with the fragment, then
 * builds a PayPresenter around an inner FragmentView and the same card model. UI events flow from
 * the fragment through this class to PayPresenter, while PayPresenter's view calls go through
 * FragmentView back to the fragment. The card model is shared state: FragmentView.setCardInfo
 * replaces it and initViews shows whichever model is current, so a model PayPresenter sets before
 * initViews is the one displayed.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinfo;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.widget.dialog.TipDialog;
import com.talrinor.payment.quanotor.widget.edit.TipContent;

/**
 * 补全卡信息页面的 presenter：把 CardInfoFragment 的界面事件交给 PayPresenter 的支付流程，
 * 并把 PayPresenter 对视图的调用落到 CardInfoFragment 上。
 */
public class CardInfoPresenter extends CardInfoContract.CardPayPresenter {
	private final CardInfoFragment fragment;
	/**
	 * Not final, because FragmentView.setCardInfo swaps it after construction.
	 */
	private CardInfoModel cardInfo;
	private final PayPresenter payPresenter;

	public CardInfoPresenter(CardInfoFragment fragment, PayData payData, CardInfoModel cardInfoModel) {
		this.fragment = fragment;
		this.cardInfo = cardInfoModel;
		fragment.setCardInfoPresenter(this);
		payPresenter = new PayPresenter(new FragmentView(), payData, cardInfoModel);
	}

	@Override
	public void onCardNumTipClicked() {
		// TipDialog needs a host activity, so when the fragment has none the click does nothing.
		if (fragment.getHostActivity() == null) {
			return;
		}
		TipContent content = new TipContent();
		content.titleResId = R.string.tip_cardholder;
		content.descResId = R.string.tip_cardholder_desc;
		new TipDialog(fragment.getHostActivity(), content).show();
	}

	@Override
	public void updateCertInfo(String certType, String certNum) {
		payPresenter.updateCertInfo(certType, certNum);
	}

	@Override
	public void updatePhoneNumber(String phoneNumber) {
		payPresenter.updateTelephone(phoneNumber);
	}

	@Override
	public void onNextClicked() {
		payPresenter.onConfirm();
	}

	@Override
	public void onControlAction(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
		payPresenter.onButtonClick(controlInfo, checkErrorInfo);
	}

	@Override
	public void onNameInputFocused() {
		fragment.showNameKeyboard();
	}

	@Override
	public boolean onBackPressed() {
		// Whatever goBack returns is passed back unchanged to the caller's back handling.
		return payPresenter.goBack();
	}

	@Override
	public void onViewResumed() {
		// Runs on every resume, so PayPresenter.start is called again each time the view comes
		// back, not only once.
		payPresenter.start();
	}

	/** PayPresenter 看到的视图，全部转给 CardInfoFragment。 */
	private class FragmentView implements CardPayContract.CardPayView {
		/**
		 * Left empty: this class already holds the PayPresenter, so the view keeps no reference to
		 * it.
		 */
		@Override
		public void setPresenter(PayPresenter presenter) {
		}

		@Override
		public CPActivity getActivity() {
			return fragment.getHostActivity();
		}

		@Override
		public BaseFragment2 getFragment() {
			return fragment.getFragment();
		}

		@Override
		public BankCardInfo buildPayBankCard(CardInfoModel cardInfoModel) {
			return fragment.buildCardInfo(cardInfoModel);
		}

		@Override
		public boolean isViewAdded() {
			return fragment.isViewAdded();
		}

		@Override
		public boolean showUINetProgress(String text) {
			return fragment.showUINetProgress(text);
		}

		@Override
		public void showControlInfo(String errorMessage, ControlInfo controlInfo) {
			fragment.showControlInfo(errorMessage, controlInfo);
		}

		@Override
		public void dismissUINetProgress() {
			fragment.dismissUINetProgress();
		}

		@Override
		public void setCardInfo(CardInfoModel cardInfoModel) {
			// Writes the outer presenter's field, so the next initViews shows this model.
			cardInfo = cardInfoModel;
		}

		@Override
		public void initViews() {
			fragment.showCardInfo(cardInfo);
		}

		@Override
		public void bindListeners() {
			fragment.bindCardNumTipListener();
			fragment.bindNextButtonListener();
			fragment.bindHideKeyboardListeners();
		}

		@Override
		public void showDefaultPage() {
			fragment.focusFirstEmptyInput();
		}

		/**
		 * refreshView and updateTitle do nothing on this page.
		 */
		@Override
		public void refreshView() {
		}

		@Override
		public void updateTitle() {
		}
	}
}
