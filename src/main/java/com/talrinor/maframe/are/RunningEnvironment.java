package com.talrinor.maframe.are;

public class RunningEnvironment {
	public static android.content.Context sAppContext;

	public static void init(android.app.Application application) {
	}

	public static java.lang.Object checkNetWork() {
		return null;
	}
}
