package com.talrinor.payment.quanotor.widget;

/** 承载 ManagedDialog 的页面（通常是 Activity），在对话框显示与关闭时得到通知。 */
public interface DialogHost {
	void onDialogDismissed(com.talrinor.payment.quanotor.widget.dialog.ManagedDialog dialog);

	void onDialogShown(com.talrinor.payment.quanotor.widget.dialog.ManagedDialog dialog);
}
