/*
 * Relays each lifecycle callback of the host Activity to the plugin Activity, through the
 * Instrumentation that ActivityEngine supplies for it. Until a subclass sets targetActivity and
 * engine, every relay does nothing, and earlier callbacks are not replayed. Start, restart,
 * resume, new intent and state saving run the shell's own step first. Pause, stop and destroy run
 * the plugin's step first, so the plugin leaves each state before its host does.
 */
package com.jd.mrd.nativeapk.apk.shell;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jd.mrd.nativeapk.common.ZActivityInfo;
import com.jd.mrd.nativeapk.engine.ActivityEngine;

import dalvik.system.DexClassLoader;

/**
 * 宿主中的壳Activity：子类在onCreate中创建插件Activity，
 * 其后的生命周期回调都转给插件Activity。
 */
public class BaseFragmentActivityShell extends FragmentActivity {
	static final String TAG = "BaseFragmentActivityShell";

	/**
	 * Fields for subclasses to fill; this class itself reads only targetActivity and engine.
	 */
	protected ZActivityInfo activityInfo;
	protected DexClassLoader classLoader;
	protected ActivityEngine engine;
	protected Activity targetActivity;

	/**
	 * Returns null whenever forwarding is not possible, and each callback uses that to skip the
	 * plugin.
	 */
	private Instrumentation targetInstrumentation() {
		if (targetActivity == null || engine == null) {
			return null;
		}
		return engine.getInstrumentation(targetActivity);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Instrumentation in = targetInstrumentation();
		if (in != null) {
			in.callActivityOnStart(targetActivity);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Instrumentation in = targetInstrumentation();
		if (in != null) {
			in.callActivityOnRestart(targetActivity);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Instrumentation in = targetInstrumentation();
		if (in != null) {
			in.callActivityOnResume(targetActivity);
		}
	}

	@Override
	protected void onPause() {
		// The plugin pauses before super.onPause, so its pause runs while the host is still
		// resumed.
		Instrumentation in = targetInstrumentation();
		if (in != null) {
			in.callActivityOnPause(targetActivity);
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		Instrumentation in = targetInstrumentation();
		if (in != null) {
			in.callActivityOnStop(targetActivity);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Instrumentation in = targetInstrumentation();
		if (in != null) {
			in.callActivityOnDestroy(targetActivity);
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Instrumentation in = targetInstrumentation();
		if (in != null) {
			in.callActivityOnNewIntent(targetActivity, intent);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The plugin writes into the same outState after the shell, so its keys overwrite any
		// shell keys of the same name.
		super.onSaveInstanceState(outState);
		Instrumentation in = targetInstrumentation();
		if (in != null) {
			in.callActivityOnSaveInstanceState(targetActivity, outState);
		}
	}
}
