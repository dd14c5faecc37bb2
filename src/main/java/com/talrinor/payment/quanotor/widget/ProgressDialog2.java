package com.talrinor.payment.quanotor.widget;

/**
 * 网络请求进度框：转圈加一行提示文字。
 */
public class ProgressDialog2 extends android.app.Dialog {
	private java.lang.Object message;
	private android.widget.TextView messageView;

	public ProgressDialog2(android.content.Context context) {
		super(context);
		initView(context);
	}

	public ProgressDialog2(android.content.Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	private void initView(android.content.Context context) {
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		android.widget.LinearLayout root = new android.widget.LinearLayout(context);
		root.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		root.setGravity(android.view.Gravity.CENTER_VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);
		root.addView(new android.widget.ProgressBar(context));
		messageView = new android.widget.TextView(context);
		messageView.setPadding(padding, 0, 0, 0);
		root.addView(messageView);
		setContentView(root);
	}

	public ProgressDialog2 setMessage(java.lang.Object message) {
		this.message = message;
		messageView.setText(message == null ? "" : message.toString());
		return this;
	}
}
