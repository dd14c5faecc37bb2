/*
 * Real-name query result: the user's identity entries, the id of the default entry, a title, a tip
 * and a confirmed flag. getDefaultUserInfoObject resolves the default entry and may fill in a
 * missing default id.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 实名认证查询结果：用户的身份列表及默认选中项
 */
public class CounterInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<UserCardInfo> userCardInfos;
	private String defaultUserInfo;
	private String title;
	private String commonTip;
	private boolean confirmed;

	public List<UserCardInfo> getUserCardInfos() {
		return userCardInfos;
	}

	/**
	 * @return 默认选中的 userInfoId，未设置时为空串
	 */
	public String getDefaultUserInfo() {
		return defaultUserInfo == null ? "" : defaultUserInfo;
	}

	public void setDefaultUserInfo(String userInfoId) {
		this.defaultUserInfo = userInfoId;
	}

	public String getTitle() {
		return title;
	}

	public String getCommonTip() {
		return commonTip;
	}

	/**
	 * @return 与默认 userInfoId 对应的身份；没有默认值时取第一条
	 */
	public UserCardInfo getDefaultUserInfoObject() {
		// A null or empty list returns null and leaves defaultUserInfo untouched.
		if (userCardInfos == null || userCardInfos.isEmpty()) {
			return null;
		}
		// The first entry whose userInfoId equals the default id wins, and null entries are
		// skipped.
		for (UserCardInfo info : userCardInfos) {
			if (info != null && defaultUserInfo != null && defaultUserInfo.equals(info.getUserInfoId())) {
				return info;
			}
		}
		// With no match, the first entry is returned, and it may itself be null.
		UserCardInfo first = userCardInfos.get(0);
		// Only an unset default is filled in. Example: default "u9" with entries u1 and u2 returns
		// u1 but keeps "u9"; a null default with the same list returns u1 and sets the default to
		// u1's id.
		if (first != null && defaultUserInfo == null) {
			defaultUserInfo = first.getUserInfoId();
		}
		return first;
	}

	public boolean isUserInfoEmpty() {
		return userCardInfos == null || userCardInfos.isEmpty();
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}
}
