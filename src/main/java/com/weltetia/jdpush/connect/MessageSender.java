/*
 * Writes one framed message onto the shared ConnectManager socket: a 2-byte total length, a 2-byte
 * command, then the body bytes. It returns true only after the write and flush succeed. Without a
 * socket it asks ConnectManager to connect and returns false. On a write error it closes both the
 * stream and the shared socket.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.constant.Command;
import com.weltetia.jdpush.entity.MessagePage;
import com.weltetia.jdpush.log.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class MessageSender {
	private static MessageSender instance;
	private final String tag = MessageSender.class.getSimpleName();

	private MessageSender() {
	}

	public static MessageSender getInstance() {
		if (instance == null) {
			instance = new MessageSender();
		}

		return instance;
	}

	private synchronized boolean doSend(Context context, MessagePage page) {
		if (context == null) {
			Log.d(this.tag, "Send message to JMP: context = " + context);
			return false;
		} else if (!Command.isSendCommand(page.getCommand())) {
			Log.w(this.tag, "No such command : " + page.getCommand() + " to server request cancel!");
			return false;
		} else {
			ConnectManager.getInstance();
			Socket socket = ConnectManager.getSocket();
			OutputStream out = null;
			try {
				if (socket != null) {
					out = socket.getOutputStream();
					String msg = page.getMsgBody();
					short command = page.getCommand();
					Log.d(this.tag, "Send message to JMP: msg = " + msg + "  type = " + command);

					// 报文格式：2字节长度 + 2字节命令 + 消息体
					byte[] data;
					if (!TextUtils.isEmpty(msg)) {
						// The length counts the 4 header bytes, so a 5-byte body is framed with
						// length 9.
						byte[] len = AppConfig.shortToBytes((short) (msg.getBytes().length + 4));
						byte[] typ = AppConfig.shortToBytes(command);
						byte[] content = msg.getBytes();
						data = new byte[content.length + 4];
						System.arraycopy(len, 0, data, 0, 2);
						System.arraycopy(typ, 0, data, 2, 2);
						System.arraycopy(content, 0, data, 4, content.length);
					} else {
						// A null or empty body sends a header-only frame of length 4, which the
						// reader turns into a null body.
						byte[] len = AppConfig.shortToBytes((short) 4);
						byte[] typ = AppConfig.shortToBytes(command);
						data = new byte[4];
						System.arraycopy(len, 0, data, 0, 2);
						System.arraycopy(typ, 0, data, 2, 2);
					}

					out.write(data);
					out.flush();
					Log.i(this.tag, "Send message " + page.toString());
					return true;
				}

				Log.d(this.tag, "Send message to JMP: socket = " + socket);
				// With no socket yet, this starts a connect (or wakes the retry wait) and reports
				// false, so the caller must send again later.
				ConnectManager.getInstance().connect(context);
			} catch (Exception e) {
				Log.e(this.tag, e.toString());

				try {
					if (out != null)
						out.close();
				} catch (IOException e1) {

				}

				try {
					if (socket != null)
						socket.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			return false;
		}
	}

	/**
	 * Both methods lock this instance, so frames from concurrent callers are never interleaved on
	 * the stream.
	 */
	public final synchronized boolean send(Context context, MessagePage page) {
		return this.doSend(context, page);
	}
}
