/*
 * Carries one menu entry: name, icon, open and usable flags, parameter map, id, order index,
 * owning app id, call flag, role index and message count. It also holds two optional callback
 * hooks. Equality and hashing use only menuId, so beans with the same id count as the same entry
 * in sets and maps, whatever their other fields. The bean can pass through a Parcel, and
 * writeToParcel and CREATOR must handle the same fields in the same order.
 */
package com.jd.mrd.jdhelp.base.menu.bean;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 
 * @ClassName: MenuBean
 * @Description: menu菜单项
 */
public class MenuBean implements Parcelable {

	/**
	 * 菜单名称
	 */
	private String menu_name;

	/**
	 * 菜单图标
	 */
	private int imgBg;

	/**
	 * 是否开启
	 */
	private boolean isOpen;
	
	
	/**
	 * 是否可以使用
	 */
	private boolean isCanUse;


	/**
	 * 参数键值对
	 */
	private HashMap<String, String> parameterMap;

	/**
	 * 菜单id
	 */
	private String menuId;

	/**
	 * 菜单的顺序
	 */
	private int index;

	
	/**
	 * 大的应用id
	 */
	private String appId;

	/**
	 * 是否需要判断拨号
	 */
	private boolean isCall;

	/**
	 * 需要判断是否需要点击之后需要做的事情
	 */
	private OnClickAfter after;

	/**
	 * 需要显示的OtherView
	 */
	private ShowOther mShowOther;

	/**
	 * 跳转之类的需要，传递的id
	 */
	private int role_index;

	/**
	 * menu 提示
	 */
	private int msgCount;

	public String getMenu_name() {
		return menu_name;
	}

	public void setMenu_name(String menu_name) {
		this.menu_name = menu_name;
	}

	public int getImgBg() {
		return imgBg;
	}

	public void setImgBg(int imgBg) {
		this.imgBg = imgBg;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	

	public boolean isCanUse() {
		return isCanUse;
	}

	public void setCanUse(boolean isCanUse) {
		this.isCanUse = isCanUse;
	}

	public HashMap<String, String> getParameterMap() {
		return parameterMap;
	}

	public void setParameterMap(HashMap<String, String> parameterMap) {
		this.parameterMap = parameterMap;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public boolean isCall() {
		return isCall;
	}

	public void setCall(boolean isCall) {
		this.isCall = isCall;
	}

	public OnClickAfter getAfter() {
		return after;
	}

	public void setAfter(OnClickAfter after) {
		this.after = after;
	}


	public ShowOther getShowOther() {
		return mShowOther;
	}

	public void setShowOther(ShowOther mShowOther) {
		this.mShowOther = mShowOther;
	}

	public int getRole_index() {
		return role_index;
	}

	public void setRole_index(int role_index) {
		this.role_index = role_index;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	@Override
	public int hashCode() {
		// Reads menuId directly, so the id has to be set before the bean goes into a hash-based
		// collection.
		return menuId.hashCode();
	}

	@Override
	public boolean equals(Object o) {

		if (o == null) {
			return false;
		}
		if (!(o instanceof MenuBean)) {
			return false;
		}

		MenuBean other = (MenuBean) o;
		// Compares ids only; for example, two beans with id "m1" but different names are equal.
		return other.getMenuId().equals(getMenuId());
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
		public MenuBean createFromParcel(Parcel in) {
			MenuBean mb = new MenuBean();
			mb.setMenu_name(in.readString());
			mb.setImgBg(in.readInt());
			{
				byte tempIsOpen = in.readByte();
				// Booleans travel as one byte each, 1 for true and 0 for false; any non-zero byte
				// reads back as true.
				boolean isOpen = tempIsOpen != 0 ? true : false;
				mb.setOpen(isOpen);
			}

			{
				byte tempIsCanUse = in.readByte();
				boolean isCanUse = tempIsCanUse != 0 ? true : false;
				mb.setCanUse(isCanUse);
			}
			// readHashMap needs a class loader to rebuild the map's entries, which writeMap wrote
			// here as strings.
			mb.setParameterMap(in.readHashMap(HashMap.class.getClassLoader()));
			mb.setMenuId(in.readString());
			mb.setIndex(in.readInt());
			mb.setAppId(in.readString());
			{
				byte tempIsCall = in.readByte();
				boolean isCall = tempIsCall != 0 ? true : false;
				mb.setCall(isCall);
			}
			// readValue returns null when null was written; otherwise it rebuilds the object from
			// the type tag that writeValue stored.
			mb.setAfter((OnClickAfter)in.readValue(OnClickAfter.class.getClassLoader()));
			mb.setShowOther((ShowOther)in.readValue(ShowOther.class.getClassLoader()));
			mb.setRole_index(in.readInt());
			mb.setMsgCount(in.readInt());
			
			return mb;
		}

		public MenuBean[] newArray(int size) {
			return new MenuBean[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(menu_name);
		dest.writeInt(imgBg);
		dest.writeByte((byte) (isOpen ? 1 : 0));
		dest.writeByte((byte) (isCanUse ? 1 : 0));
		// The write order mirrors createFromParcel exactly, so a new field has to be added at the
		// same point on both sides.
		dest.writeMap(parameterMap);
		dest.writeString(menuId);
		dest.writeInt(index);
		dest.writeString(appId);
		dest.writeByte((byte) (isCall ? 1 : 0));
		// writeValue accepts null, but a non-null hook must be a type Parcel can write, such as
		// Parcelable or Serializable, or the write throws a RuntimeException.
		dest.writeValue(after);
		dest.writeValue(mShowOther);
		dest.writeInt(role_index);
		dest.writeInt(msgCount);
	}
	
	/**
	 * 
	 * @ClassName: OnClickAfter 
	 * @Description: 判断点击之后的动作
	 */
	public interface OnClickAfter {
		public void doThing(Object... params);
	}
	
	
	public interface ShowOther{
		/**
		 * 判断是否需要显示
		 * @return
		 */
		public boolean isShowOtherView();
		/**
		 * 需要显示就显示
		 */
		public void showOtherView(Activity ac , Bundle data);
		/**
		 * 需要显示就显示,没有text
		 */
		public void showOtherView();
	}

}
