/*
 * Runs the connect loop while manager.running is set. Each pass drops any old shared socket and
 * connects to the host and port from AppConfig. On success it resets retryCount, marks the manager
 * connected, posts event 2 and blocks in receiveLoop. A failed connect waits on manager.lock for a
 * delay that grows with retryCount, then tries again.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.datahandle.JDPushEventHandler;
import com.weltetia.jdpush.log.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

final class ConnectThread extends Thread {
	private ConnectManager manager;
	private Context context;

	public ConnectThread(ConnectManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void run() {
		// Nothing in this class clears running, so the loop ends only through the returns below.
		this.manager.running = true;

		while (this.manager.running) {
			// If a live link is already marked, this thread exits without touching the socket.
			if (this.manager.connected) {
				return;
			}

					/*
					 * If a socket already exists, close it and set it null.
					 */
			if (ConnectManager.socket != null) {
				try {
					ConnectManager.socket.close();
				} catch (IOException e) {
				}

				ConnectManager.socket = null;
			}

			int delayTime = 0;
			try {
				int networkType = AppConfig.getNetworkType2(this.context);
				// Network types 0 and 1 end the thread with no retry, and a later connect call
				// must start a new one.
				if (networkType == 0 || networkType == 1) {
					Log.d(ConnectManager.TAG,
							"handleSocket() NetWork is not available");
					return;
				}

				if (ConnectManager.socket != null) {
					ConnectManager.socket.close();
				}
				ConnectManager.socket = new Socket();
				InetSocketAddress address = new InetSocketAddress(AppConfig
						.getInstance().getAppInfo().getHost(), Integer
						.parseInt(AppConfig.getInstance().getAppInfo()
								.getPort()));
				ConnectManager.socket.connect(address, 30000);
				ConnectManager.socket.setKeepAlive(false);

			} catch (Exception e) {
				Log.d(ConnectManager.TAG,
						"handleSocket() is have exception " + e.toString());
				// 重连间隔随失败次数逐级增加
				switch (ConnectManager.retryCount) {
					case 0:
						delayTime = 1000 * 3;
						ConnectManager.retryCount++;
						break;
					case 1:
						delayTime = 1000 * 10;
						ConnectManager.retryCount++;
						break;
					case 2:
						delayTime = 1000 * 60;
						ConnectManager.retryCount++;
						break;
					case 3:
						delayTime = 1000 * 60 * 3;
						ConnectManager.retryCount++;
						break;
					case 4:
						delayTime = 1000 * 60 * 5;
						ConnectManager.retryCount++;
						break;
					case 5:
						delayTime = 1000 * 60 * 7;
						ConnectManager.retryCount++;
						break;
					case 6:
						delayTime = 1000 * 60 * 10;
						break;
					default:
						break;
				}

				try {
					Log.d(ConnectManager.TAG, "thread wait delayTime ==" + delayTime);
					this.manager.waiting = true;
					synchronized (this.manager.lock) {
						// A notifyAll from ConnectManager.connect ends this wait early, and the
						// loop then retries at once.
						this.manager.lock.wait(delayTime);
					}

					this.manager.waiting = false;
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
				continue;
			}

			ConnectManager.retryCount = 0;
			this.manager.connected = true;
			JDPushEventHandler.getInstance().sendJDMessage(2);
			this.manager.receiveLoop();
		}

	}
}
