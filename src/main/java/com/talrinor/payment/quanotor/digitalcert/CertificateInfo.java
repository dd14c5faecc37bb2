/*
 * Carries display text for the digital certificate page as read-only properties. Each getter
 * returns its field as stored, so any of them, including subDescInfos, may be null.
 */
package com.talrinor.payment.quanotor.digitalcert;

import java.io.Serializable;
import java.util.List;

/**
 * 数字证书页面展示信息（证书状态查询接口返回）
 */
public class CertificateInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String logo;
	private String buttonText;
	private String mainDesc;
	private String subDescTitle;
	private List<String> subDescInfos;

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getMainDesc() {
		return mainDesc;
	}

	public String getSubDescTitle() {
		return subDescTitle;
	}

	public List<String> getSubDescInfos() {
		return subDescInfos;
	}
}
