/*
 * Handles a swipe-menu tap on an entrust row by asking for confirmation in an AlertDialog and, on
 * "确定", passing the row position to the activity's deleteEntrust.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jd.mrd.jdhelp.base.view.SwipeMenu;
import com.jd.mrd.jdhelp.base.view.SwipeMenuListView;

/**
 * 点侧滑菜单的“删除”：确认后删除该委托函（服务端确认后再从列表移除）。
 */
class EntrustMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	private final ReservationEntrustActivity activity;

	EntrustMenuItemClickListener(ReservationEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
		// The position is stored on the activity before the dialog appears, so it is set even if
		// the user then cancels.
		activity.selectedPosition = position;
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定删除该委托函？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						activity.deleteEntrust(position);
					}
				}).setNegativeButton("取消", null).show();
		return false;
	}
}
