/*
 * A dialog that shows a title, a message and up to two buttons, set up through chained setters
 * called before the dialog is first shown. onCreate inflates the layout, wires both buttons and
 * calls updateButtons, which shows only the buttons that were set and picks their backgrounds and
 * the divider. With no buttons, the button row is hidden, the dialog becomes cancelable and a 2 s
 * timer closes it. Either button calls its listener and then dismisses.
 */
package com.quanotor.payment.generalflow.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.widget.CPButton;

/**
 * 确认对话框
 * 适用于向用户展示一个信息， 或者从两个选项间选出一个是否的场合
 */
public class ConfirmDialog extends BaseDialog {
	private String message;
	private String title;
	private View.OnClickListener okListener;
	private View.OnClickListener cancelListener;
	private Context context;
	private View titleLayout = null;
	private View customView = null;
	/**
	 * Read only when neither button was set; in that case the 2 s timer is started.
	 */
	private boolean autoDismiss = true;
	private TextView messageView;
	private TextView titleView = null;
	private LinearLayout contentLayout = null;
	private CPButton cancelButton;
	private CPButton okButton;
	private String okText;
	private String cancelText;
	private boolean okVisible = false;
	private boolean cancelVisible = false;
	/**
	 * A one-shot 2000 ms timer; it dismisses only if the dialog is still showing, and cancel()
	 * stops it.
	 */
	private CountDownTimer autoDismissTimer = new CountDownTimer(2000, 2000) {
		public void onTick(long millisUntilFinished) {
		}

		public void onFinish() {
			if (ConfirmDialog.this.isShowing()) {
				ConfirmDialog.this.dismiss();
			}
		}
	};
	/**
	 * The caller's listener runs first, and the dialog is dismissed afterwards even when no
	 * listener was given.
	 */
	private View.OnClickListener okClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (ConfirmDialog.this.okListener != null) {
				ConfirmDialog.this.okListener.onClick(v);
			}
			ConfirmDialog.super.dismiss();
		}
	};
	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (ConfirmDialog.this.cancelListener != null) {
				ConfirmDialog.this.cancelListener.onClick(v);
			}
			ConfirmDialog.super.dismiss();
		}
	};

	/**
	 * Button labels default to the sure and cancel strings; the setters replace them only with
	 * non-empty text.
	 */
	public ConfirmDialog(Context context) {
		super(context, R.style.cp_dialog);
		this.context = context;
		this.okText = this.context.getString(R.string.general_sure);
		this.cancelText = this.context.getString(R.string.general_cancel);
	}

	/**
	 * Needs the views looked up in onCreate, so setters called after the dialog is created are not
	 * shown. With both buttons set, cancel gets the left background, ok the right, and the divider
	 * shows. With only ok set, ok gets the bottom background and the divider is hidden.
	 */
	private void updateButtons() {
		if (this.customView != null) {
			this.contentLayout.removeAllViews();
			this.contentLayout.addView(this.customView);
		}
		View divider = findViewById(R.id.view_splider);

		this.cancelButton.setText(this.cancelText);
		if (this.cancelVisible) {
			this.cancelButton.setVisibility(View.VISIBLE);
			this.cancelButton.setBackgroundResource(this.okVisible ? R.drawable.jdpay_cp_btn_left_light_bg : R.drawable.jdpay_cp_btn_bottom_light_bg);
			divider.setVisibility(this.okVisible ? View.VISIBLE : View.GONE);
		} else {
			this.cancelButton.setVisibility(View.GONE);
		}

		this.okButton.setText(this.okText);
		if (this.okVisible) {
			this.okButton.setVisibility(View.VISIBLE);
			this.okButton.setBackgroundResource(this.cancelVisible ? R.drawable.jdpay_cp_btn_right_light_bg : R.drawable.jdpay_cp_btn_bottom_light_bg);
			divider.setVisibility(this.cancelVisible ? View.VISIBLE : View.GONE);
		} else {
			this.okButton.setVisibility(View.GONE);
		}

		// With no buttons at all, the timer and the cancelable flag replace the buttons as ways to
		// close the dialog.
		if ((!this.cancelVisible) && (!this.okVisible)) {
			if (this.autoDismiss) {
				this.autoDismissTimer.start();
				setCancelable(true);
			}
			findViewById(R.id.btn_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * 设置确定按钮
	 * @param okText String
	 * @param okListener OnClickListener
	 * @return ConfirmDialog
	 */
	public ConfirmDialog setOkButton(String okText, View.OnClickListener okListener) {
		// Marks the ok button as shown even with a null listener; a press then only dismisses.
		this.okVisible = true;
		this.okListener = okListener;
		if (!TextUtils.isEmpty(okText)) {
			this.okText = okText;
		}
		return this;
	}
	/**
	 * 设置标题
	 * @param title String
	 * @return ConfirmDialog
	 */
	public ConfirmDialog setTitleText(String title) {
		// The title is also stored so that onCreate shows the title row only when it is non-empty.
		this.title = title;
		applyTitle(title);
		return this;
	}
	/**
	 * 设置取消按钮
	 * @param cancelText String
	 * @param cancelListener OnClickListener
	 * @return ConfirmDialog
	 */
	public ConfirmDialog setCancelButton(String cancelText, View.OnClickListener cancelListener) {
		this.cancelVisible = true;
		this.cancelListener = cancelListener;
		if (!TextUtils.isEmpty(cancelText)) {
			this.cancelText = cancelText;
		}
		return this;
	}

	/**
	 * 设置消息
	 * @param message String
	 * @return ConfirmDialog
	 */
	public ConfirmDialog setMessage(String message) {
		// Read only in onCreate, so it has to be set before the first show.
		this.message = message;
		return this;
	}

	/**
	 * Stops the auto-dismiss timer so it cannot dismiss the dialog later.
	 */
	public void cancel() {
		super.cancel();
		if (this.autoDismissTimer != null) {
			this.autoDismissTimer.cancel();
		}
	}

	/**
	 * Starts non-cancelable; updateButtons turns cancelable on only when no button was set and
	 * auto-dismiss is on.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jdpay_general_cp_dialog);
		setCancelable(false);

		this.titleLayout = findViewById(R.id.title);
		if (!TextUtils.isEmpty(this.title)) {
			this.titleLayout.setVisibility(View.VISIBLE);
		} else {
			this.titleLayout.setVisibility(View.GONE);
		}

		this.titleView = ((TextView) findViewById(R.id.title_text));
		this.titleView.setText(this.title);

		this.contentLayout = ((LinearLayout) findViewById(R.id.layout_view));

		this.messageView = ((TextView) findViewById(R.id.txt_msg));
		this.messageView.setText(this.message);
		this.cancelButton = ((CPButton) findViewById(R.id.jdpay_cpdialog_btn_cancel));
		this.cancelButton.setTextColor(getContext().getResources().getColor(R.color.general_common_main_color));
		this.cancelButton.setOnClickListener(this.cancelClickListener);
		this.okButton = ((CPButton) findViewById(R.id.jdpay_cpdialog_btn_ok));
		this.okButton.setTextColor(getContext().getResources().getColor(R.color.general_common_main_color));
		this.okButton.setOnClickListener(this.okClickListener);
		updateButtons();

		WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// The width is 80% of the display width; for example, 1080 px gives 864 px.
		p.width = ((int) (d.getWidth() * 0.8D));

		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * Ignores calls made while the dialog is already showing.
	 */
	public void show() {
		if (!isShowing()) {
			super.show();
		}
	}

	private String contentText;

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}
}
