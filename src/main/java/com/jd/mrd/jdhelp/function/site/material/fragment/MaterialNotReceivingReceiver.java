/*
 * Broadcast receiver for the not-yet-received materials fragment. Only the notifyFinished action
 * makes it call requestMaterialDetails; any other action is ignored.
 */
package com.jd.mrd.jdhelp.function.site.material.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到“notifyFinished”广播（物料签收完成）时，重新加载待签收列表。
 */
class MaterialNotReceivingReceiver extends BroadcastReceiver {

	private final MaterialNotReceivingFragment fragment;

	MaterialNotReceivingReceiver(MaterialNotReceivingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With the literal first, a null action gives false instead of throwing.
		if ("notifyFinished".equals(intent.getAction())) {
			fragment.requestMaterialDetails();
		}
	}
}
