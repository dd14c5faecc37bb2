/*
 * Holds one home-screen menu entry: display name, target class, usable and open flags, icon
 * resource, user authority and a parameter map. The adapters read the name, icon and usable flag.
 * Each field is a plain getter and setter pair with no validation.
 */
package com.jd.mrd.jdhelp.base.adapter;

import com.jd.mrd.jdhelp.base.bean.UserAuthority;

import java.util.HashMap;

/**
 * 主界面模块菜单实体
 *
 */
public class MenuBean {
	/**
	 * 模块名称
	 */
	private String menu_name;
	/**
	 * 模块对应的类名
	 */
	private Class<?> name;
	/**
	 * 模块的点击状态
	 */
	private boolean isCanUse;
	/**
	 * 模块是否开放
	 */
	private boolean isOpen;
	/**
	 * 模块图标
	 */
	private int imgBg;
	/**
	 * 模块用户权限
	 */
	private UserAuthority userAuthority;
	
	/**
	 * Null until setParameterMap is called; the getter returns that same map, so callers share it.
	 */
	private HashMap<String,Object> parameterMap;

	public UserAuthority getUserAuthority() {
		return userAuthority;
	}

	public void setUserAuthority(UserAuthority userAuthority) {
		this.userAuthority = userAuthority;
	}

	public int getImgBg() {

		return imgBg;
	}

	/**
	 * The adapters use it as a background resource id, so 0 shows no icon.
	 */
	public void setImgBg(int imgBg) {

		this.imgBg = imgBg;
	}

	public String getMenu_name() {

		return menu_name;
	}

	public void setMenu_name(String menu_name) {

		this.menu_name = menu_name;
	}

	public boolean isCanUse() {

		return isCanUse;
	}

	public void setCanUse(boolean isCanUse) {

		this.isCanUse = isCanUse;
	}

	public Class<?> getName() {

		return name;
	}

	public void setName(Class<?> name) {

		this.name = name;
	}

	public boolean isOpen() {

		return isOpen;
	}

	public void setOpen(boolean isOpen) {

		this.isOpen = isOpen;
	}

	public HashMap<String, Object> getParameterMap() {
		return parameterMap;
	}

	public void setParameterMap(HashMap<String, Object> parameterMap) {
		this.parameterMap = parameterMap;
	}

}
