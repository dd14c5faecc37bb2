/*
 * For the send-goods fragment, dismisses the dialog, then deletes the booking with the bean's id
 * when status is 1, or cancels it for any other status.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

import android.content.DialogInterface;

import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordBean;

/**
 * 确认处理预约记录：状态 1（已保存）删除该预约单，状态 2（已预约）取消该预约单。
 */
class DeleteClickListener implements DialogInterface.OnClickListener {

	private final SendGoodFragment fragment;
	private final int status;
	private final ReservationRecordBean bean;

	DeleteClickListener(SendGoodFragment fragment, int status, ReservationRecordBean bean) {
		this.fragment = fragment;
		this.status = status;
		this.bean = bean;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Only 1 is tested, so 2 and every other value reach cancelBook.
		if (status == 1) {
			fragment.deleteBook(bean.getId());
		} else {
			fragment.cancelBook(bean.getId());
		}
	}
}
