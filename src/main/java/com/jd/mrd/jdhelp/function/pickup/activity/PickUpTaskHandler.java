package com.jd.mrd.jdhelp.function.pickup.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jd.mrd.jdhelp.function.receipt.model.CarrierReceivedOrderDto;

/**
 * 揽收任务列表的选择消息：100 选中一单（obj 为该单），101 取消选中一单，
 * 102 列表重新加载（清空选择），103 加载了更多（不再是全选）。全部选中时按钮显示“取消”，否则“全选”。
 */
class PickUpTaskHandler extends Handler {

	private final PickUpTaskActivity activity;

	PickUpTaskHandler(PickUpTaskActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			if (msg.obj != null && !activity.selectedOrders.contains(msg.obj)) {
				activity.selectedOrders.add((CarrierReceivedOrderDto) msg.obj);
			}
			if (activity.selectedOrders.size() == activity.receivedOrders.size()) {
				activity.selectText.setText("取消");
			}
			notifyAdapter();
			break;
		case 101:
			activity.selectedOrders.remove(msg.obj);
			if (activity.selectedOrders.size() < activity.receivedOrders.size()) {
				activity.selectText.setText("全选");
			}
			notifyAdapter();
			break;
		case 102:
			activity.selectedOrders.clear();
			activity.selectText.setText("全选");
			notifyAdapter();
			break;
		case 103:
			activity.selectText.setText("全选");
			notifyAdapter();
			break;
		default:
			break;
		}
	}

	private void notifyAdapter() {
		if (activity.orderAdapter != null) {
			activity.orderAdapter.notifyDataSetChanged();
		}
	}
}
