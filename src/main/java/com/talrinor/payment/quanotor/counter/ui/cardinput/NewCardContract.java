package com.talrinor.payment.quanotor.counter.ui.cardinput;

public interface NewCardContract {
	public interface Presenter {
		void start();

		void onCertNumChanged(java.lang.String certNum);

		void submit(java.lang.String certNum, java.lang.String username);

		void cancelPay();

		void onFullNameChanged(java.lang.String username);

		boolean onBackPressed();

		void delayShowKeyboard();
	}

	/**
	 * 绑卡输入视图：方法与 CardInputFragment 已有的一致，其余由默认方法转接到这些方法。
	 */
	public interface View {
		void setPresenter(com.talrinor.payment.quanotor.BasePresenter presenter);

		com.talrinor.payment.quanotor.core.ui.CPActivity getHostActivity();

		void initTitleBar();

		void bindCardData(com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputData data);

		void initView();

		void setNextClickListener();

		void bindCardBinLayoutClick();

		void focusInput();

		void showCancelDialog();

		void showKeyboard();

		boolean isViewAdded();

		boolean showUINetProgress(java.lang.String msg);

		void dismissUINetProgress();

		void showErrorInfo(java.lang.String errorInfo, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo);

		/** 把 NewCardPresenter 转接成视图认识的 CardInputContract.CardPayPresenter。 */
		default void setPresenter(final com.talrinor.payment.quanotor.counter.ui.cardinput.NewCardPresenter newCardPresenter) {
			setPresenter(new PresenterBridge(newCardPresenter));
		}

		default void initCardInput(com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputData certHolder) {
			bindCardData(certHolder);
		}

		default void initListeners() {
			setNextClickListener();
			bindCardBinLayoutClick();
		}

		default void openCertInput() {
			focusInput();
		}

		default void initViews() {
			initView();
		}

		default void refreshViews() {
			focusInput();
		}

		default void handleBack() {
			showCancelDialog();
		}

		default void showErrorMessage(java.lang.String message, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
			showErrorInfo(message, controlInfo);
		}
	}

	/** CardInputFragment 的回调交给 NewCardPresenter。 */
	public static class PresenterBridge extends CardInputContract.CardPayPresenter implements com.talrinor.payment.quanotor.BasePresenter {
		private final com.talrinor.payment.quanotor.counter.ui.cardinput.NewCardPresenter target;
		private java.lang.String name = "";

		public PresenterBridge(com.talrinor.payment.quanotor.counter.ui.cardinput.NewCardPresenter target) {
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
		public void saveName(java.lang.String text) {
			name = text == null ? "" : text;
			target.onFullNameChanged(name);
		}

		@Override
		public void saveCardNo(java.lang.String bankCardNumber) {
			target.onCertNumChanged(bankCardNumber);
		}

		@Override
		public void onNextClicked(java.lang.String bankCardNumber, java.lang.String name) {
			target.submit(bankCardNumber, name == null ? this.name : name);
		}
	}
}
