package com.weltetia.jdpush.connect;

import android.content.Context;

import com.weltetia.jdpush.entity.MessagePage;
import com.weltetia.jdpush.log.Log;

import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Short connections for one-off requests (bind, unbind, open-message record): each page gets its
 * own socket, sends the page, reads one answer and closes (see SocketConnectTask). Pages run one
 * after another on a single thread.
 */
public class ConnectionManager {
	static final String TAG = "ConnectionManager";
	private static ConnectionManager instance;
	Socket socket;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private ConnectionManager() {
	}

	public static synchronized ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	public final void sendMessage(Context context, MessagePage page) {
		if (context == null || page == null) {
			Log.e(TAG, "sendMessage: context = " + context + ", page = " + page);
			return;
		}
		this.executor.execute(new SocketConnectTask(this, context, page));
	}
}
