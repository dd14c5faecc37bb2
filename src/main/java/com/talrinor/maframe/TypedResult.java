/*
 * Adds typed message and control fields to Result. The four-argument constructor also sets message
 * from msg.toString(), or to null when msg is null, and leaves internalError at 0.
 */
package com.talrinor.maframe;

/**
 * 带消息类型和流程控制类型的结果。
 */
public class TypedResult<DataType, MessageType, ControlType> extends Result<DataType> {
	public MessageType msg;
	public ControlType ctrl;

	public TypedResult() {
	}

	public TypedResult(int code, DataType obj, MessageType msg, ControlType ctrl) {
		this.code = code;
		this.obj = obj;
		this.msg = msg;
		this.ctrl = ctrl;
		this.message = msg == null ? null : msg.toString();
	}

	public TypedResult(int internalError, int code, Throwable cause) {
		super(internalError, code, cause);
	}
}
