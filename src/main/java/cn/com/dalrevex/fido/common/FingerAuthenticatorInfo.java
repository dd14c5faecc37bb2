/*
 * Holds the attestation tags that the fingerprint authenticator accepts, matching
 * TAG_ATTESTATION_BASIC_FULL and TAG_ATTESTATION_BASIC_SURROGATE.
 */
package cn.com.dalrevex.fido.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本机指纹认证器（AAID 004B#0001）支持的证明类型：0x3E07 基本完全证明、0x3E08 基本代理证明
 */
public class FingerAuthenticatorInfo {

	private FingerAuthenticatorInfo() {
	}

	/**
	 * The list is static and mutable, so any change to it is seen across the whole process.
	 */
	public static List<Short> attestationType = new ArrayList<Short>(Arrays.asList((short) 0x3E07, (short) 0x3E08));
}
