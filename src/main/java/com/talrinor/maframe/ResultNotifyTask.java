package com.talrinor.maframe;

public class ResultNotifyTask {
	public ResultNotifyTask(com.talrinor.maframe.ResultNotifier<android.graphics.Bitmap> arg0) {
	}

	public ResultNotifyTask() {
	}

	protected void onExecute() {
	}
}
