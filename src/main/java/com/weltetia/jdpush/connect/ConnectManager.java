/*
 * Keeps one shared push socket for the process and drives it from two single-thread executors: one
 * runs ConnectThread, which opens the socket and then blocks in receiveLoop, and the other runs
 * outgoing MessageSendTask jobs. receiveLoop reads frames made of a 2-byte total length, a 2-byte
 * command and a UTF-8 body, and it forwards receive commands to JDPushEventHandler until the
 * stream ends. The running, connected and waiting flags and the lock object are shared with
 * ConnectThread, so connect can either wake that thread's back-off wait or queue a new thread.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.constant.Command;
import com.weltetia.jdpush.datahandle.JDPushEventHandler;
import com.weltetia.jdpush.entity.MessagePage;
import com.weltetia.jdpush.log.Log;

import java.io.EOFException;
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
	/**
	 * Counts consecutive failed connects; ConnectThread picks its back-off delay from it and
	 * resets it to zero after a success.
	 */
	static int retryCount;
	private ConnectThread connectThread;
	private ExecutorService connectExecutor = Executors
			.newSingleThreadExecutor();
	private ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
	/**
	 * ConnectThread waits on this monitor between retries, and connect notifies it to end the wait
	 * early.
	 */
	String lock = "flag";
	boolean running;
	boolean connected = false;
	/**
	 * True only while ConnectThread sits in its retry wait.
	 */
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
			if (readFully(inputStream, buffer, buffer.length) < buffer.length) {
				throw new EOFException("stream ended while reading command");
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return AppConfig.bytesToShort(buffer);
	}

	private static String readMessageBody(InputStream inputStream, byte[] lengthBytes) {
		try {
			// The length field includes the 4 header bytes, so a value of 7 leaves a 3-byte body,
			// and a value of 4 or less returns null.
			short bodyLength = (short) (AppConfig.bytesToShort(lengthBytes) - 4);
			if (bodyLength <= 0) {
				return null;
			}

			Log.d(TAG, "content length : " + bodyLength);
			byte[] body = new byte[bodyLength];
			if (readFully(inputStream, body, bodyLength) < bodyLength) {
				throw new EOFException("stream ended while reading body");
			}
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

	/**
	 * A single read may return fewer bytes than asked, so this loops until len bytes arrive. It
	 * returns -1 only if the stream ends before the first byte, so callers can tell a clean close
	 * from a cut-off frame, which throws EOFException.
	 */
	static int readFully(InputStream in, byte[] b, int len) throws IOException {
		int off = 0;
		while (off < len) {
			int n = in.read(b, off, len - off);
			if (n == -1) {
				if (off == 0) {
					return -1;
				}
				throw new EOFException("stream ended after " + off + " of " + len + " bytes");
			}
			off += n;
		}
		return off;
	}

	final void receiveLoop() {
		InputStream in = null;
		try {
			String messageBody;
			// A local copy keeps the loop on one socket even if ConnectThread later replaces the
			// static field.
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
					int len = readFully(in, length, length.length);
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
			// Clearing connected lets ConnectThread's loop, which called this method, reconnect
			// instead of exiting.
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
		// A thread in its back-off wait is woken to retry at once, so a second ConnectThread is
		// not queued behind it on the single-thread executor.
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
