/*
 * Plain serializable record of one authenticator's reported properties, with public fields set
 * directly and no behaviour of its own.
 */
package cn.com.dalrevex.fido.bean.uafclient;

import java.io.Serializable;
import java.util.List;

/**
 * UAF 客户端 DISCOVER 结果中的一个可用认证器（FIDO UAF Authenticator 字典）
 */
public class Authenticator implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String aaid;
	public String description;
	public String assertionScheme;
	public short authenticationAlgorithm;
	public short[] attestationTypes;
	public long userVerification;
	public short keyProtection;
	public short matcherProtection;
	public long attachmentHint;
	public boolean isSecondFactorOnly;
	public String tcDisplayContentType;
	/**
	 * This field stays null unless it is assigned.
	 */
	public List<DisplayPNGCharacteristicsDescriptor> tcDisplayPNGCharacteristics;
	public String icon;
	public String[] supportedExtensionIDs;
}
