/*
 * Starts network requests for a caller: a ResultNotifier is wrapped in a callback adapter, the
 * notifier's notifyStart decides whether to go on, and the request and adapter then go to a
 * PayClient built from the stored context.
 */
package com.quanotor.payment.generalflow.core.client;

import android.content.Context;

import com.branorio.network.protocol.RequestParam;
import com.quanotor.payment.generalflow.core.network.PayClient;
import com.talrinor.maframe.ResultCallbackAdapter;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.maframe.TypedResultCallbackAdapter;
import com.talrinor.maframe.TypedResultNotifier;

/**
 * 联网客户端基类：通知开始后发送请求，结果交给通知者
 */
public class BaseOnlineClient {
	protected PayClient mNetClient;
	protected Context mContext;

	public BaseOnlineClient(Context context) {
		mContext = context;
		mNetClient = new PayClient(context);
	}

	public BaseOnlineClient() {
		this(null);
	}

	public <DataType> void onlineExecute(RequestParam param, ResultCallbackAdapter<DataType> adapter) {
		// A null request or adapter is dropped without any callback firing.
		if (param == null || adapter == null) {
			return;
		}
		// A notifier whose notifyStart returns false cancels the request before anything is sent;
		// an adapter with no notifier always proceeds.
		if (adapter.notifier() != null && !adapter.notifier().notifyStart()) {
			return;
		}
		mNetClient.<DataType, Object, Object>payExecute(param, adapter);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public <DataType> void onlineExecute(RequestParam param, ResultNotifier<DataType> notifier) {
		// Typed notifiers get the typed adapter so their results keep the typed path; every other
		// notifier, null included, gets the plain adapter.
		if (notifier instanceof TypedResultNotifier) {
			onlineExecute(param, (ResultCallbackAdapter<DataType>) new TypedResultCallbackAdapter((TypedResultNotifier) notifier));
		} else {
			onlineExecute(param, new ResultCallbackAdapter<DataType>(notifier));
		}
	}
}
