package com.talrinor.payment.quanotor.widget;

public class CPSecurityKeyBoard extends android.widget.LinearLayout {
	private boolean needAnim;
	private android.widget.EditText currentEdit;
	private com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard.KeyBoardFinishListener onKeyBordFinishLisener;

	public CPSecurityKeyBoard(android.content.Context context) {
		super(context);
	}

	public CPSecurityKeyBoard(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindEdit(com.talrinor.payment.quanotor.widget.edit.CPEdit edit, com.talrinor.payment.quanotor.widget.KeyboardHelper.KeyboardMode number) {
	}

	public void hide() {
	}

	public void setNeedAnim(boolean arg0) {
		this.needAnim = arg0;
	}

	public void show(android.widget.EditText arg0) {
	}

	public void showKeyboard(android.widget.EditText arg0) {
	}

	public void reset() {
	}

	public void registerEdit(com.talrinor.payment.quanotor.widget.edit.CPEdit edit, com.talrinor.payment.quanotor.widget.KeyboardHelper.KeyboardMode number) {
	}

	public void hideKeyboard() {
	}

	public void bindEditText(com.talrinor.payment.quanotor.widget.edit.CPEdit edit, com.talrinor.payment.quanotor.widget.KeyboardHelper.KeyboardMode number) {
	}

	public boolean init(com.talrinor.payment.quanotor.core.ui.CPActivity arg0) {
		return false;
	}

	public java.lang.Object attach(com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity arg0) {
		return null;
	}

	/** 绑定到宿主页面 */
	public void attach(com.talrinor.payment.quanotor.core.ui.CPActivity activity) {
		init(activity);
	}

	public void registerEdit(com.talrinor.payment.quanotor.widget.edit.CPEdit edit) {
	}

	public void showKeyboard(com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput pwdInput) {
	}

	public void registerEditText(com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput pwdInput, com.talrinor.payment.quanotor.widget.KeyboardHelper.KeyboardMode number) {
	}

	public void init(com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity activity) {
	}

	public void bindEditText(com.quanotor.payment.generalflow.widget.edit.CPEdit edit, com.talrinor.payment.quanotor.widget.KeyboardHelper.KeyboardMode number_shift) {
	}

	public void registerEdit(com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput mobilePwdInput, com.talrinor.payment.quanotor.widget.KeyboardHelper.KeyboardMode number) {
	}

	public void setCurrentEdit(android.widget.EditText arg0) {
		this.currentEdit = arg0;
	}

	public void setOnKeyBordFinishLisener(com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard.KeyBoardFinishListener arg0) {
		this.onKeyBordFinishLisener = arg0;
	}

	public void bindActivity(java.lang.Object mActivity) {
	}

	public static class KeyBoardFinishListener {
		public void onFinish() {
		}

		public void onKeyBoardFinish() {
		}
	}

	public static class OnKeyboardFinishListener extends KeyBoardFinishListener {
	}
}
