/*
 * Adds typed three-argument notifications on top of ResultHandler. Each default typed hook turns
 * the message into a string with toString, keeping null as null, drops the control object, and
 * calls the matching two-argument hook. A subclass that overrides only the two-argument hooks
 * therefore still gets typed results.
 */
package com.talrinor.maframe;

/**
 * 带消息和流程控制信息的结果处理。未覆盖的三参数回调转给两参数回调。
 */
public class TypedResultHandler<DataType, MessageType, ControlType> extends ResultHandler<DataType>
		implements TypedResultNotifier<DataType, MessageType, ControlType> {

	@Override
	public void notifySuccess(DataType data, MessageType message, ControlType control) {
		onSuccess(data, message, control);
	}

	@Override
	public void notifySMS(DataType data, MessageType message, ControlType control) {
		onSMS(data, message, control);
	}

	@Override
	public void notifyVerifyFailure(MessageType message, ControlType control) {
		onVerifyFailure(message, control);
	}

	@Override
	public void notifyFailure(int resultCode, MessageType message, ControlType control) {
		onFailure(resultCode, message, control);
	}

	/**
	 * 未到达服务端的校验失败（内部错误）
	 */
	@Override
	public void notifyVerifyFailure(String message) {
		// Every call of the string form, from dispatchResult or from fail, goes through
		// onInternalVerifyFailure, which by default ends in onVerifyFailure(String) the same as
		// before.
		onInternalVerifyFailure(message);
	}

	protected void onSuccess(DataType data, MessageType message, ControlType control) {
		onSuccess(data, message == null ? null : message.toString());
	}

	protected void onSMS(DataType data, MessageType message, ControlType control) {
		onSMS(data, message == null ? null : message.toString());
	}

	protected void onVerifyFailure(MessageType message, ControlType control) {
		onVerifyFailure(message == null ? null : message.toString());
	}

	protected void onFailure(int resultCode, MessageType message, ControlType control) {
		onFailure(resultCode, message == null ? null : message.toString());
	}

	protected void onInternalVerifyFailure(String message) {
		onVerifyFailure(message);
	}
}
