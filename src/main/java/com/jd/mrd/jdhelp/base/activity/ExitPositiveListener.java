/*
 * Reuses MenuBaseExitPositiveListener as is, because its constructor accepts any Activity,
 * including the site home.
 */
package com.jd.mrd.jdhelp.base.activity;

/**
 * 网点首页退出确认框的“确定”：停止首页启动的定位服务，关闭首页退出应用（同 MenuBaseExitPositiveListener）
 */
class ExitPositiveListener extends MenuBaseExitPositiveListener {

	ExitPositiveListener(MenuSiteActivity activity) {
		super(activity);
	}
}
