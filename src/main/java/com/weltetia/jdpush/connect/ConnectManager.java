package com.weltetia.jdpush.connect;

import android.content.Context;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.constant.Command;
import com.weltetia.jdpush.datahandle.JDPushEventHandler;
import com.weltetia.jdpush.entity.MessagePage;
import com.weltetia.jdpush.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectManager {
	private static ConnectManager instance;
	static Socket socket;
	static final String TAG;
	static int retryCount;
	private ConnectThread connectThread;
	private ExecutorService connectExecutor = Executors
			.newSingleThreadExecutor();
	private ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
	String lock = "flag";
	boolean running;
	boolean connected = false;
	boolean waiting = false;

	static {
		TAG = "d";
		retryCount = 0;
	}

	public static ConnectManager getInstance() {
		if (instance == null) {
			instance = new ConnectManager();
		}

		return instance;
	}

	private static short readCommand(InputStream inputStream) {
		byte[] buffer = new byte[2];

		try {
			inputStream.read(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return AppConfig.bytesToShort(buffer);
	}

	private static String readMessageBody(InputStream inputStream, byte[] lengthBytes) {
		try {
			short bodyLength = (short) (AppConfig.bytesToShort(lengthBytes) - 4);
			if (bodyLength <= 0) {
				return null;
			}

			Log.d(TAG, "content length : " + bodyLength);
			byte[] body = new byte[bodyLength];
			inputStream.read(body, 0, bodyLength);
			StringBuffer buffer = new StringBuffer();
			buffer.append(new String(body, "UTF-8"));
			return buffer.toString();
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG,
					"readData() exception : UnsupportedEncodingException:"
							+ e.getMessage());
		} catch (Exception e) {
			Log.e(TAG, "readData() exception :" + e.toString()
					+ e.getMessage());
		}

		return null;
	}

	public static Socket getSocket() {
		return socket;
	}

	final void receiveLoop() {
		InputStream in = null;
		try {
			String messageBody;
			Socket current = socket;
			if (current != null) {
				in = current.getInputStream();
				byte[] length = new byte[2];

				while (true) {
					if (current.isClosed()) {
						Log.e(TAG, "socket is closed,the while() will break");
						break;
					}

					Log.i(TAG, "waiting receive message.....");
					int len = in.read(length);
					if (len == -1) {
						Log.e(TAG, "inputstream read len is -1 ");
						break;
					}

					MessagePage page = new MessagePage();
					page.setCommand(readCommand(in));
					messageBody = readMessageBody(in, length);
					page.setMsgBody(messageBody);
					Log.i(TAG, "receive message :" + page.toString());
					if (Command.isReceiveCommand(page.getCommand())) {
						JDPushEventHandler.getInstance().sendJDMessage(1,
								page.getCommand(), page.getMsgBody());
					} else {
						Log.e(TAG, "Invalid Command!");
					}
				}

				Log.i(TAG, "inputstream will close");
			}
		} catch (IOException e) {
			Log.e(TAG, "connect IOException:" + e.getMessage());
			e.printStackTrace();

		} catch (Throwable e) {
			Log.e(TAG, "connect Throwable:" + e.getMessage());

		} finally {
			Log.e(TAG, "connect finally");
			connected = false;
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

	}

	public final void connect(Context context) {
		if (this.waiting) {
			synchronized (this.lock) {
				Log.d(TAG, "connect synchronized");
				this.lock.notifyAll();
			}
		} else {
			Log.d(TAG, "connect new ConncetThread");
			this.connectThread = new ConnectThread(this, context);
			this.connectExecutor.execute(this.connectThread);
		}

	}

	public final void sendMessage(Context context, MessagePage page) {
		this.sendExecutor.execute(new MessageSendTask(context, page));
	}

}
