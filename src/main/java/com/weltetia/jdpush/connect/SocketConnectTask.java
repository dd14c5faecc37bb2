/*
 * Performs a one-shot exchange. It opens a fresh socket to the host and port that AppConfig gives
 * for the context, stores it on the owner and sends the page through SocketHandler. It then reads
 * and dispatches a single reply, after which handleSocket closes the socket. Any failure,
 * including a port string that does not parse, is only logged.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.entity.MessagePage;
import com.weltetia.jdpush.log.Log;

import java.net.InetSocketAddress;
import java.net.Socket;

final class SocketConnectTask implements Runnable {
	private Context context;
	private ConnectionManager owner;
	private MessagePage page;

	public SocketConnectTask(ConnectionManager manager, Context context,
			MessagePage page) {
		this.owner = manager;
		this.context = context;
		this.page = page;
	}

	@Override
	public final void run() {
		try {
			this.owner.socket = new Socket();
			InetSocketAddress address = new InetSocketAddress(
					AppConfig.getHost(this.context),
					Integer.parseInt(AppConfig.getPort(this.context)));
			this.owner.socket.connect(address, 10000);
			SocketHandler.sendMessage(this.context, this.page, this.owner.socket);
			SocketHandler.handleSocket(this.context, this.owner.socket);
		} catch (Exception e) {
			Log.e(ConnectionManager.TAG,
					" new Socket() exception :" + e.toString()
							+ e.getMessage());
			e.printStackTrace();
		}

	}
}
