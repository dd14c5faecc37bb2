/*
 * Connects NewCardPresenter to the card input fragment. Presenter lists the calls that the
 * fragment's events end in. View lists the fragment's own methods and maps the presenter's setup
 * steps onto them through default methods. PresenterBridge turns the fragment's CardInputContract
 * callbacks into Presenter calls. The presenter reaches the view wrapped in a bridge, so the
 * fragment only ever sees the callback class.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinput;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;

public interface NewCardContract {
	public interface Presenter {
		void start();

		void onCertNumChanged(String certNum);

		void submit(String certNum, String username);

		void cancelPay();

		void onFullNameChanged(String username);

		boolean onBackPressed();

		void delayShowKeyboard();
	}

	/**
	 * 绑卡输入视图：方法与 CardInputFragment 已有的一致，其余由默认方法转接到这些方法。
	 */
	public interface View {
		void setPresenter(BasePresenter presenter);

		CPActivity getHostActivity();

		void bindCardData(CardInputData data);

		void initView();

		void setNextClickListener();

		void bindCardBinLayoutClick();

		void focusInput();

		void showCancelDialog();

		void showKeyboard();

		boolean isViewAdded();

		boolean showUINetProgress(String msg);

		void dismissUINetProgress();

		void showErrorInfo(String errorInfo, ControlInfo controlInfo);

		/** 把 NewCardPresenter 转接成视图认识的 CardInputContract.CardPayPresenter。 */
		default void setPresenter(final NewCardPresenter newCardPresenter) {
			// The bridge is a BasePresenter and not a NewCardPresenter, so this call picks the
			// abstract setPresenter(BasePresenter) and does not recurse.
			setPresenter(new PresenterBridge(newCardPresenter));
		}

		/** NewCardPresenter 最先调用它：先绑定页面视图；标题随卡数据设置（bindCardData，紧接着由 initCardInput 调用） */
		default void initTitleBar() {
			initView();
		}

		default void initCardInput(CardInputData certHolder) {
			bindCardData(certHolder);
		}

		default void initListeners() {
			// Wires the next button first, then the card bin area.
			setNextClickListener();
			bindCardBinLayoutClick();
		}

		default void openCertInput() {
			focusInput();
		}

		/** 视图已在 initTitleBar 绑定 */
		default void initViews() {
		}

		default void refreshViews() {
			focusInput();
		}

		default void handleBack() {
			showCancelDialog();
		}

		default void showErrorMessage(String message, ControlInfo controlInfo) {
			showErrorInfo(message, controlInfo);
		}
	}

	/** CardInputFragment 的回调交给 NewCardPresenter。 */
	public static class PresenterBridge extends CardInputContract.CardPayPresenter implements BasePresenter {
		private final NewCardPresenter target;
		/**
		 * The last name passed to saveName, never null; onNextClicked falls back to it.
		 */
		private String name = "";

		public PresenterBridge(NewCardPresenter target) {
			this.target = target;
		}

		@Override
		public void start() {
			target.start();
		}

		@Override
		public boolean onBackPressed() {
			return target.onBackPressed();
		}

		@Override
		public void onCancelConfirmed() {
			target.cancelPay();
		}

		@Override
		public void onNameFocused() {
			target.delayShowKeyboard();
		}

		@Override
		public void saveName(String text) {
			// null becomes "", so neither the stored name nor the presenter ever receives null.
			name = text == null ? "" : text;
			target.onFullNameChanged(name);
		}

		@Override
		public void saveCardNo(String bankCardNumber) {
			// The card number is forwarded to the presenter as the certificate number.
			target.onCertNumChanged(bankCardNumber);
		}

		@Override
		public void onNextClicked(String bankCardNumber, String name) {
			// A null name falls back to the last saved one: saveName("A") followed by
			// onNextClicked(number, null) submits "A".
			target.submit(bankCardNumber, name == null ? this.name : name);
		}
	}
}
