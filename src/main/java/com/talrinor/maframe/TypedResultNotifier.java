/*
 * Extends ResultNotifier with outcome calls that also carry a typed message and a control object;
 * the string forms are still declared, so an implementer supplies both sets.
 */
package com.talrinor.maframe;

/**
 * 带消息类型和流程控制类型的结果通知接口
 */
public interface TypedResultNotifier<DataType, MessageType, ControlType> extends ResultNotifier<DataType> {
	void notifySuccess(DataType data, MessageType message, ControlType control);

	void notifySMS(DataType data, MessageType message, ControlType control);

	void notifyVerifyFailure(MessageType message, ControlType control);

	void notifyFailure(int resultCode, MessageType message, ControlType control);
}
