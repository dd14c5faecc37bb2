package com.quanotor.payment.generalflow.widget.dialog;

/**
 * 提示对话框：显示 TipContent 的标题、说明与图标，界面与收银台的 TipDialog 相同。
 */
public class TipDialog extends com.talrinor.payment.quanotor.widget.dialog.TipDialog {
	public TipDialog(android.content.Context context) {
		super(context);
	}

	public TipDialog(android.content.Context context, int theme) {
		super(context, theme);
	}

	public TipDialog(android.content.Context context, com.quanotor.payment.generalflow.widget.edit.TipContent content) {
		super(context, toCounterTip(content));
	}

	private static com.talrinor.payment.quanotor.widget.edit.TipContent toCounterTip(com.quanotor.payment.generalflow.widget.edit.TipContent content) {
		if (content == null) {
			return null;
		}
		com.talrinor.payment.quanotor.widget.edit.TipContent tip = new com.talrinor.payment.quanotor.widget.edit.TipContent();
		tip.titleResId = content.titleId;
		tip.titleRes = content.titleRes;
		tip.descResId = content.descId != null ? content.descId : content.descriptionRes;
		tip.descRes = content.descRes;
		tip.iconResId = content.iconRes;
		return tip;
	}
}
