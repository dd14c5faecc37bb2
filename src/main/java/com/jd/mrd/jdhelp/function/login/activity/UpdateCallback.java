/*
 * One-method listener called when the update check finishes, whatever its outcome.
 */
package com.jd.mrd.jdhelp.function.login.activity;

/**
 * 升级检查结束（无需升级、用户取消升级或检查失败）时的回调。
 */
public interface UpdateCallback {

	void updateComplete();
}
