/*
 * Single-method listener that receives an integer cancel type.
 */
package com.talrinor.maframe.concurrent;

/**
 * 等待框被取消时的回调
 */
public interface CancelListener {
	void onCancel(int cancelType);
}
