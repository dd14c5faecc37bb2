/*
 * Serializable plain bean describing one authenticator at the ASM layer. It has public mutable
 * fields and no behaviour; callers fill and read the fields directly. Arrays, the list and the
 * strings are stored as given, and each may be null while unset.
 */
package cn.com.dalrevex.fido.bean.asm;

import cn.com.dalrevex.fido.bean.uafclient.DisplayPNGCharacteristicsDescriptor;

import java.io.Serializable;
import java.util.List;

/**
 * ASM 层的认证器信息（FIDO UAF ASM AuthenticatorInfo）
 */
public class AuthenticatorInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int authenticatorIndex;
	public boolean hasSettings;
	public String aaid;
	public String assertionScheme;
	public short authenticationAlgorithm;
	public short[] attestationTypes;
	public long userVerification;
	public short keyProtection;
	public short matcherProtection;
	public long attachmentHint;
	public boolean isSecondFactorOnly;
	public boolean isRoamingAuthenticator;
	public String[] supportedExtensionIDs;
	public String tcDisplayContentType;
	public List<DisplayPNGCharacteristicsDescriptor> tcDisplayPNGCharacteristics;
	public String title;
	public String description;
	public String icon;
}
