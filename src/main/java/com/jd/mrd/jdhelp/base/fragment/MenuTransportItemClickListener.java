/*
 * Menu grid click handler for MenuTransportHomeFragment that reuses MenuHomeItemClickListener's
 * logic unchanged.
 */
package com.jd.mrd.jdhelp.base.fragment;

/**
 * 运输首页的菜单格子点击（同 MenuHomeItemClickListener）
 */
class MenuTransportItemClickListener extends MenuHomeItemClickListener {

	MenuTransportItemClickListener(MenuTransportHomeFragment fragment) {
		super(fragment);
	}
}
