/*
 * Builds a dialog from ControlInfo at show time: an optional title, the content text, and one
 * button per non-null control entry in list order. Each button closes the dialog and reports its
 * entry. The Listener hears onShow after display, onButtonClick for each tap, and onDismiss
 * whenever the dialog closes.
 */
package com.quanotor.payment.generalflow.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;

/**
 * 风控/错误提示框：显示 ControlInfo 的标题、内容和按钮，点击按钮时回调 Listener 并关闭
 */
public class CheckErrorDialog extends Dialog {
	private Listener listener;

	public CheckErrorDialog(Context context) {
		super(context);
	}

	public CheckErrorDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * A null info shows nothing and calls no listener method. Each call rebuilds the content, so
	 * one dialog can show successive infos.
	 */
	public void show(ControlInfo info) {
		if (info == null) {
			return;
		}
		Context context = getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// 16dp of padding in pixels, such as 32 at density 2.0; the cast drops any fraction.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);
		// A null or empty title leaves whatever title the dialog already had.
		if (!TextUtils.isEmpty(info.msgTitle)) {
			setTitle(info.msgTitle);
		}
		TextView content = new TextView(context);
		content.setText(info.msgContent == null ? "" : info.msgContent);
		root.addView(content);
		if (info.controlList != null) {
			for (final CheckErrorInfo item : info.controlList) {
				if (item == null) {
					continue;
				}
				Button button = new Button(context);
				button.setText(item.btnText == null ? "" : item.btnText);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener is read at click time, so one set after show still gets the
						// tap. Dismissing here also leads to onDismiss through the listener set
						// below.
						dismiss();
						if (listener != null) {
							listener.onButtonClick(item);
						}
					}
				});
				root.addView(button);
			}
		}
		setContentView(root);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onDismiss();
				}
			}
		});
		// onShow is called directly after show() returns, not from a show listener.
		show();
		if (listener != null) {
			listener.onShow();
		}
	}

	public interface Listener {
		void onShow();

		void onButtonClick(CheckErrorInfo checkErrorInfo);

		void onDismiss();
	}
}
