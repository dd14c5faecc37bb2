/*
 * Handles one request and one response over a socket supplied by the caller, using the same frame
 * layout as ConnectManager: a 2-byte total length, a 2-byte command and a UTF-8 body. sendMessage
 * writes one frame. handleSocket reads exactly one frame and routes commands 2013, 2015 and 2017
 * to the PushDataHandler bind, unbind and open-message handlers. It then closes the socket whether
 * or not the read succeeded.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.constant.Command;
import com.weltetia.jdpush.datahandle.PushDataHandler;
import com.weltetia.jdpush.entity.MessagePage;
import com.weltetia.jdpush.log.Log;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

public class SocketHandler {
	private static final String TAG;

	static {
		TAG = "h";
	}

	private static short readCommand(InputStream inputStream) {
		byte[] buffer = new byte[2];
		try {
			// A short or missing command raises IllegalStateException, which handleSocket's
			// Throwable catch logs.
			if (ConnectManager.readFully(inputStream, buffer, buffer.length) < buffer.length) {
				throw new EOFException();
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}

		return AppConfig.bytesToShort(buffer);
	}

	private static String readMessageBody(InputStream inputStream, byte[] lengthBytes) {
		try {
			// The header value minus the 4 header bytes gives the body size, so 10 gives a 6-byte
			// body and 4 gives null.
			short bodyLength = (short) (AppConfig.bytesToShort(lengthBytes) - 4);
			if (bodyLength <= 0) {
				return null;
			}
			Log.d(TAG, "content length : " + bodyLength);
			byte[] body = new byte[bodyLength];
			if (ConnectManager.readFully(inputStream, body, bodyLength) < bodyLength) {
				throw new EOFException();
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

	/**
	 * 通过给定的 socket 发送消息给服务端
	 *
	 * @throws IOException
	 */

	public static void sendMessage(Context context, MessagePage page, Socket socketClient) throws IOException {
		// A null context makes the method return without writing anything and without raising an
		// error.
		if (context == null) {
			Log.d(TAG, "Send message to JMP: context = " + context);
			return;
		}

		OutputStream out = null;
		try {
			out = socketClient.getOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String msg = page.getMsgBody();
		short command = page.getCommand();

		byte[] data = null;
		if (!TextUtils.isEmpty(msg)) {
			// The frame length is the body bytes plus 4, so "hello" goes out with length 9, then
			// the command, then the body.
			byte[] len = AppConfig.shortToBytes((short) (msg.getBytes().length + 4));
			byte[] typ = AppConfig.shortToBytes(command);
			byte[] content = msg.getBytes();

			data = new byte[content.length + 4];
			System.arraycopy(len, 0, data, 0, 2);
			System.arraycopy(typ, 0, data, 2, 2);
			System.arraycopy(content, 0, data, 4, content.length);
		} else {
			// An empty body produces a header-only frame with length 4.
			byte[] len = AppConfig.shortToBytes((short) 4);
			byte[] typ = AppConfig.shortToBytes(command);

			data = new byte[4];
			System.arraycopy(len, 0, data, 0, 2);
			System.arraycopy(typ, 0, data, 2, 2);
		}

		out.write(data);
		out.flush();
		Log.i(TAG, "msgSeqs " + page.toString());
	}

	public static void handleSocket(Context context, Socket socketClient) {

		if (socketClient != null) {

			try {

				InputStream inputStream = socketClient.getInputStream();

				byte[] length2 = new byte[2];
				Log.i(TAG, "waiting receive message.....");
				// A result of -1 means the peer closed before any header byte; the method returns,
				// and the finally block still closes the socket.
				int readLength = ConnectManager.readFully(inputStream, length2, length2.length);
				if (readLength == -1) {
					Log.e(TAG, "inputstream read len is -1");
					return;
				}

				MessagePage page = new MessagePage();
				page.setCommand(readCommand(inputStream));
				String body = readMessageBody(inputStream, length2);
				page.setMsgBody(body);
				Log.i(TAG, "receive message :" + page.toString());
				if (Command.isReceiveCommand(page.getCommand())) {
					// Only these three commands have handlers; any other valid receive command is
					// read and discarded.
					switch (page.getCommand()) {
						case 2013:
							PushDataHandler.getInstance().handleBindResponse(context, page.getMsgBody());
							break;
						case 2015:
							PushDataHandler.getInstance().handleUnBindResponse(context, page.getMsgBody());
							break;
						case 2017:
							PushDataHandler.getInstance().handleOpenMessage(context, page.getMsgBody());
							break;
						default:
							break;
					}
				} else {
					Log.e(TAG, "Invalid Command!");
				}
				Log.i(TAG, "inputstream will close");
			} catch (IOException e) {
				Log.e(TAG, "connect IOException:" + e.getMessage());
				e.printStackTrace();
			} catch (Throwable e) {
				Log.e(TAG, "connect Throwable:" + e.getMessage());
			} finally {
				// Closing in finally ends the exchange after exactly one reply, even when reading
				// failed.
				try {
					if (socketClient != null) {
						socketClient.close();
						Log.i(TAG, "socketClient" + socketClient);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
