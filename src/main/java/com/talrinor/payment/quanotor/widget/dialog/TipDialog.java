/*
 * The constructor that takes TipContent builds a vertical layout with the title, an optional icon
 * and the description, in that order; the other constructors add no content.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.quanotor.widget.edit.TipContent;

/**
 * 提示对话框：显示 TipContent 中的标题与说明（字符串资源 id 或文本），点击任意处关闭。
 */
public class TipDialog extends Dialog {
	public TipDialog(Context context) {
		super(context);
	}

	public TipDialog(Context context, int theme) {
		super(context, theme);
	}

	public TipDialog(Context context, TipContent content) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		if (content != null) {
			// A non-null titleResId wins over titleRes, and the same rule picks the description;
			// text turns either form into displayable text.
			CharSequence title = text(context, content.titleResId != null ? content.titleResId : content.titleRes);
			CharSequence desc = text(context, content.descResId != null ? content.descResId : content.descRes);
			if (title != null) {
				TextView titleView = new TextView(context);
				titleView.setText(title);
				titleView.setTextSize(17);
				layout.addView(titleView);
			}
			// The icon appears only when iconResId holds an Integer; any other type, or null, adds
			// no image.
			if (content.iconResId instanceof Integer) {
				ImageView iconView = new ImageView(context);
				iconView.setImageResource((Integer) content.iconResId);
				layout.addView(iconView);
			}
			if (desc != null) {
				TextView descView = new TextView(context);
				descView.setText(desc);
				layout.addView(descView);
			}
		}
		// Tapping the content closes the dialog, and touching outside cancels it.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setCanceledOnTouchOutside(true);
		setContentView(layout);
	}

	private static CharSequence text(Context context, Object value) {
		if (value instanceof Integer) {
			// A resource id of 0 means no text, so that part is skipped; other objects are shown
			// through toString, and null gives null.
			return (Integer) value != 0 ? context.getText((Integer) value) : null;
		}
		return value != null ? value.toString() : null;
	}
}
