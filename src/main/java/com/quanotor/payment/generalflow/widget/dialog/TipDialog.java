/*
 * Adapts this package's TipContent to the TipContent type of the superclass dialog in the other
 * package. Other constructors pass straight through. A null content reaches super as null.
 */
package com.quanotor.payment.generalflow.widget.dialog;

import android.content.Context;

import com.quanotor.payment.generalflow.widget.edit.TipContent;

/**
 * 提示对话框：显示 TipContent 的标题、说明与图标，界面与收银台的 TipDialog 相同。
 */
public class TipDialog extends com.talrinor.payment.quanotor.widget.dialog.TipDialog {
	public TipDialog(Context context) {
		super(context);
	}

	public TipDialog(Context context, int theme) {
		super(context, theme);
	}

	public TipDialog(Context context, TipContent content) {
		// toCounterTip is static because it must run before super returns.
		super(context, toCounterTip(content));
	}

	private static com.talrinor.payment.quanotor.widget.edit.TipContent toCounterTip(TipContent content) {
		if (content == null) {
			return null;
		}
		com.talrinor.payment.quanotor.widget.edit.TipContent tip = new com.talrinor.payment.quanotor.widget.edit.TipContent();
		tip.titleResId = content.titleId;
		tip.titleRes = content.titleRes;
		// descId wins when non-null; if it is null, descriptionRes is used, even when that is also
		// null.
		tip.descResId = content.descId != null ? content.descId : content.descriptionRes;
		tip.descRes = content.descRes;
		tip.iconResId = content.iconRes;
		return tip;
	}
}
