package com.weltetia.jdpush.connect;

import android.content.Context;

import com.weltetia.jdpush.entity.MessagePage;

/**
 * Sends one page over the long-lived connection on ConnectManager's send thread.
 */
final class MessageSendTask implements Runnable {
	private final Context context;
	private final MessagePage page;

	MessageSendTask(Context context, MessagePage page) {
		this.context = context;
		this.page = page;
	}

	@Override
	public final void run() {
		if (this.page == null) {
			return;
		}
		MessageSender.getInstance().send(this.context, this.page);
	}
}
