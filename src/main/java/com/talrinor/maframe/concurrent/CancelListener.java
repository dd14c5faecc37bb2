package com.talrinor.maframe.concurrent;

public class CancelListener {
	public void onCancel(int cancelType) {
	}
}
