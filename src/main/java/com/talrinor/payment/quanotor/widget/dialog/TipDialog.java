package com.talrinor.payment.quanotor.widget.dialog;

/**
 * 提示对话框：显示 TipContent 中的标题与说明（字符串资源 id 或文本），点击任意处关闭。
 */
public class TipDialog extends android.app.Dialog {
	public TipDialog(android.content.Context context) {
		super(context);
	}

	public TipDialog(android.content.Context context, int theme) {
		super(context, theme);
	}

	public TipDialog(android.content.Context context, com.talrinor.payment.quanotor.widget.edit.TipContent content) {
		super(context);
		android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
		layout.setOrientation(android.widget.LinearLayout.VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		if (content != null) {
			CharSequence title = text(context, content.titleResId != null ? content.titleResId : content.titleRes);
			CharSequence desc = text(context, content.descResId != null ? content.descResId : content.descRes);
			if (title != null) {
				android.widget.TextView titleView = new android.widget.TextView(context);
				titleView.setText(title);
				titleView.setTextSize(17);
				layout.addView(titleView);
			}
			if (content.iconResId instanceof Integer) {
				android.widget.ImageView iconView = new android.widget.ImageView(context);
				iconView.setImageResource((Integer) content.iconResId);
				layout.addView(iconView);
			}
			if (desc != null) {
				android.widget.TextView descView = new android.widget.TextView(context);
				descView.setText(desc);
				layout.addView(descView);
			}
		}
		layout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				dismiss();
			}
		});
		setCanceledOnTouchOutside(true);
		setContentView(layout);
	}

	private static CharSequence text(android.content.Context context, Object value) {
		if (value instanceof Integer) {
			return (Integer) value != 0 ? context.getText((Integer) value) : null;
		}
		return value != null ? value.toString() : null;
	}
}
