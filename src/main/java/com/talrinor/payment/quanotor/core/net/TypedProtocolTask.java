/*
 * Typed protocol task that passes the context, request parameters and result callback straight to
 * NetClient.ProtocolTask and adds no behavior of its own; the callback gets a Result of DataType.
 */
package com.talrinor.payment.quanotor.core.net;

import android.content.Context;

import com.branorio.network.NetClient;
import com.branorio.network.protocol.RequestParam;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.concurrent.Callbackable;

/**
 * 带类型结果的协议请求任务
 */
public class TypedProtocolTask<DataType, MessageType, ControlType> extends NetClient.ProtocolTask<DataType, MessageType, ControlType> {

	public TypedProtocolTask(Context context, RequestParam requestParam, Callbackable<Result<DataType>> responseCallback) {
		super(context, requestParam, responseCallback);
	}
}
