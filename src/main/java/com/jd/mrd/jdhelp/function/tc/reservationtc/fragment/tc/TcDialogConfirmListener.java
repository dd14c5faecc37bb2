/*
 * Takes the TC picked in the fragment's list and stores it in the shared ReservationManager. It
 * then saves or modifies the return order, depending on the fragment's saved flag.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jd.mrd.jdhelp.function.tc.reservationtc.manager.ReservationManager;

/**
 * 确认所选 TC：记为本次退货的承运信息，然后保存退货预约（已保存过时改为修改）。
 */
class TcDialogConfirmListener implements DialogInterface.OnClickListener {

	private final ReturnGoodTCProtectPurchaseOrderFragment fragment;

	TcDialogConfirmListener(ReturnGoodTCProtectPurchaseOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int index = fragment.selectedIndex;
		// An index of -1, or one past the end of tcInfos, means nothing valid was picked; the
		// method returns before dismissing or saving.
		if (index < 0 || index >= fragment.tcInfos.size()) {
			Toast.makeText(fragment.getActivity(), "请选择TC", Toast.LENGTH_SHORT).show();
			return;
		}
		dialog.dismiss();
		ReservationManager.getInstance().setTcInfo(fragment.tcInfos.get(index));
		if (fragment.saved) {
			fragment.modifyReturnOrder();
		} else {
			fragment.saveReturnOrder();
		}
	}
}
