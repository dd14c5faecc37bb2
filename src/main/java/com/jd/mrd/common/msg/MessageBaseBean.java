/*
 * Serializable base for messages: message id, receiver user, receiver application and socket
 * protocol category, all plain strings set and read without checks.
 */
package com.jd.mrd.common.msg;

import java.io.Serializable;

/**
 * @Description: 消息大类
 */
public class MessageBaseBean implements Serializable {

	/**
	 * 消息id
	 */
	private String uuid;

	/**
	 * 接收者id
	 */
	private String receiverId;

	/**
	 * 接收者appid
	 */
	private String receiverAppId;

	/**
	 * socket协议
	 */
	private String socketCategory;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getReceiverAppId() {
		return receiverAppId;
	}

	public void setReceiverAppId(String receiverAppId) {
		this.receiverAppId = receiverAppId;
	}

	public String getSocketCategory() {
		return socketCategory;
	}

	public void setSocketCategory(String socketCategory) {
		this.socketCategory = socketCategory;
	}

}
