/*
 * Holds a Context and a NetClient built from it; cancel forwards to NetClient by context, and
 * onlineExecute runs a task only when it is non-null.
 */
package com.branorio.network;

import android.content.Context;

import com.talrinor.maframe.ResultNotifyTask;

/**
 * 联网的数据模型，持有一个 {@link NetClient}
 */
public class NetModel {
	protected NetClient mNetClient;
	protected Context mContext;

	public NetModel(Context context) {
		mContext = context;
		mNetClient = new NetClient(context);
	}

	public NetModel() {
		this(null);
	}

	public static void cancel(Context context) {
		NetClient.cancel(context);
	}

	/**
	 * 通知开始后执行任务
	 */
	public boolean onlineExecute(ResultNotifyTask task) {
		return task != null && task.execute();
	}
}
