/*
 * Serializable bean for one entry in the authenticator picker. FIDOUISDK.selectAuthenticator sends
 * a list of these beans as an intent extra, and that extra requires Serializable.
 */
package cn.com.dalrevex.fido.bean.uafclient;

import java.io.Serializable;

/**
 * 认证器选择界面列出的一项：AAID、名称、说明与图标（data: URL）
 */
public class SimpleAuth implements Serializable {
	private static final long serialVersionUID = 1L;

	private String aaid;
	private String title;
	private String description;
	private String icon;

	public String getAaid() {
		return aaid;
	}

	public void setAaid(String aaid) {
		this.aaid = aaid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
