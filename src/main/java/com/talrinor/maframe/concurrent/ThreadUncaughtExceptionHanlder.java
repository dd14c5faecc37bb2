package com.talrinor.maframe.concurrent;

public class ThreadUncaughtExceptionHanlder {
	public java.lang.Object uncaughtException(java.lang.Exception e) {
		return null;
	}
}
