/*
 * Subclass of the framework's ResultCallbackAdapter that only forwards the notifier to its
 * constructor.
 */
package com.branorio.network;

import com.talrinor.maframe.ResultNotifier;

/**
 * 网络结果回调适配器
 */
public class ResultCallbackAdapter<DataType> extends com.talrinor.maframe.ResultCallbackAdapter<DataType> {

	public ResultCallbackAdapter(ResultNotifier<DataType> notifier) {
		super(notifier);
	}
}
