package com.talrinor.payment.quanotor.widget.dialog;

/**
 * 竖排多按钮对话框：标题、内容，以及自上而下的第一个、中间、最后一个按钮；点击按钮后先关闭对话框再执行回调。
 */
public class MultiButtonDialog extends android.app.Dialog {
	private java.lang.String titleText;
	private android.widget.TextView titleView;
	private android.widget.TextView messageView;
	private android.widget.Button firstButton;
	private android.widget.Button middleButton;
	private android.widget.Button lastButton;

	public MultiButtonDialog(android.content.Context context) {
		super(context);
		initView(context);
	}

	public MultiButtonDialog(android.content.Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	private void initView(android.content.Context context) {
		android.widget.LinearLayout root = new android.widget.LinearLayout(context);
		root.setOrientation(android.widget.LinearLayout.VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);
		titleView = new android.widget.TextView(context);
		titleView.setTextSize(17);
		titleView.setVisibility(android.view.View.GONE);
		messageView = new android.widget.TextView(context);
		messageView.setVisibility(android.view.View.GONE);
		firstButton = newButton(context);
		middleButton = newButton(context);
		lastButton = newButton(context);
		root.addView(titleView);
		root.addView(messageView);
		root.addView(firstButton);
		root.addView(middleButton);
		root.addView(lastButton);
		setContentView(root);
	}

	private static android.widget.Button newButton(android.content.Context context) {
		android.widget.Button button = new android.widget.Button(context);
		button.setVisibility(android.view.View.GONE);
		return button;
	}

	private void bindButton(android.widget.Button button, java.lang.String btnText, final android.view.View.OnClickListener listener) {
		button.setText(btnText);
		button.setVisibility(android.view.View.VISIBLE);
		button.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}

	public void setFirstButton(java.lang.String btnText, android.view.View.OnClickListener listener) {
		bindButton(firstButton, btnText, listener);
	}

	public void setLastButton(java.lang.String btnText, android.view.View.OnClickListener listener) {
		bindButton(lastButton, btnText, listener);
	}

	public void setMiddleButton(java.lang.String btnText, android.view.View.OnClickListener listener) {
		bindButton(middleButton, btnText, listener);
	}

	/** 标题为空时不显示标题行。 */
	public MultiButtonDialog setTitleText(java.lang.String msgTitle) {
		this.titleText = msgTitle;
		titleView.setText(msgTitle);
		titleView.setVisibility(android.text.TextUtils.isEmpty(msgTitle) ? android.view.View.GONE : android.view.View.VISIBLE);
		return this;
	}

	/** 内容为空时不显示内容行。 */
	public MultiButtonDialog setMessage(java.lang.String message) {
		messageView.setText(message);
		messageView.setVisibility(android.text.TextUtils.isEmpty(message) ? android.view.View.GONE : android.view.View.VISIBLE);
		return this;
	}
}
