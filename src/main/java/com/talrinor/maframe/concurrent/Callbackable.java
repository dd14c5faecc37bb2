/*
 * One-method callback that delivers an asynchronous task's result; ResultCallbackAdapter
 * implements it.
 */
package com.talrinor.maframe.concurrent;

/**
 * 异步任务的结果回调
 */
public interface Callbackable<T> {
	void callback(T result);
}
