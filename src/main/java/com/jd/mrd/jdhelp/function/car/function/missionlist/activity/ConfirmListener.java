/*
 * Confirms starting a mission: closes the dialog and opens the current-task screen with the
 * mission's start and end places as extras.
 */
package com.jd.mrd.jdhelp.function.car.function.missionlist.activity;

import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.function.car.function.currtask.activity.TaskDetailActivty;
import com.jd.mrd.jdhelp.function.car.function.missionlist.bean.MissionItem;
import com.jd.mrd.jdhelp.function.car.view.ConfirmDialog;

/**
 * 确认开启任务：关掉确认框，打开当前任务界面（带上始发地、目的地）。
 */
class ConfirmListener implements View.OnClickListener {

	private final MissionListActivity activity;
	private final ConfirmDialog dialog;
	private final int position;

	ConfirmListener(MissionListActivity activity, ConfirmDialog dialog, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The position is fixed when the listener is built, but the mission is looked up in the
		// activity's list only at click time.
		MissionItem mission = activity.missions.get(position);
		Intent intent = new Intent(activity, TaskDetailActivty.class);
		intent.putExtra("startCity", mission.getStart());
		intent.putExtra("destination", mission.getEnd());
		activity.startActivity(intent);
	}
}
