/*
 * Serializable model of a user's identity certificate: masked and full name and number, a
 * certificate type with a list of choices, a trust level, and a set of boolean show and edit
 * flags. The emptiness helpers report whether name and number data are present, and onEncrypt
 * rewrites the full name and number in place using RsaEncryptor's built-in key. Most fields are
 * public and written directly, while a few private fields are reached only through their getters
 * and setters.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

import java.io.Serializable;
import java.util.List;

public class CertInfo implements Serializable {

	public static final String CERT_TYPE_ID = "ID";

    /**
     * 证件的可信程度.
     * 1:强可信，用户的姓名和证件号码已经经过实名验证认证为可用和匹配。
	 * 2:弱可信，用户的姓名和证件号码已经验证为可用，但尚未完成匹配验证, 此时如果不需要二次校验证件，则可用，如果需要二次校验，
	 *      则应该在收银台要求用户输入一次姓名和证件(一个界面二条输入信息)，判断用户的姓名和证件是否输入成功，如果输入成功，即可认为该证件是强可信。
	 * 3：不可信，用户尚未输入有效的姓名和证件，收银台需要执行用户输入这两个字段的正常流程。
	 */
	public static final String CERTLEVEL_STRONG = "1";
	public static final String CERTLEVEL_WEEK = "2";
	public static final String CERTLEVEL_NONE = "3";

	private static final long serialVersionUID = 1L;

	/**
	 * 证件名称(脱敏).
	 */
	public String nameMask;

	public String certNumMask;

	/**
	 * 证件全称.
	 */
	public String fullName;

	/**
	 * 证件号码.
	 */
	public String certNum;

	/**
	 * 证件类型.
	 */
    public String certType;

	public String certTypeDesc;

	/**
	 * Holds the trust level as a string, so it is compared by value against the CERTLEVEL_*
	 * constants ("1", "2" or "3").
	 */
	public String certlevel;

	public boolean isNameMask;

	public boolean isEditNameMask;

	public String defaultCertType;
	/**
	 * 证件列表.
	 */
    public List<CertType> certTypeList;
	/**
	 * 是否显示证件信息.
	 */
	public  boolean isShowCertInfo;

	public boolean isCertNumMask;

	public boolean isEditCertType;

	public boolean isEditCertNumMask;

	public boolean isEditFullName;

	public boolean isShowCertType;

	public boolean isShowNameMask;

	/**
	 * This is the only flag that starts as true; every other boolean here starts as false.
	 */
	public boolean isShowCertNumMask = true;

	public boolean isBankCardMask;

	/**
	 * Kept private and reached only through getEncryptCardNo and setEncryptCardNo; onEncrypt never
	 * touches it.
	 */
	private String encryptCardNo;

	public boolean isShowCardNo;

	public boolean isEditCardNo;

	private boolean crossBorderNeedRealName;

	private String crossBorderRealNameDesc;

	private boolean isEditIndexCardNo;

	public String getCrossBorderRealNameDesc() {
		return crossBorderRealNameDesc;
	}

	public String getEncryptCardNo() {
		return encryptCardNo;
	}

	/**
	 * Looks only at nameMask, so a set fullName with an empty nameMask still counts as an empty
	 * name.
	 */
	public boolean isCertNameEmpty(){
		return TextUtils.isEmpty(nameMask) ;
	}

	/**
	 * Either part missing makes this true; for example, certNum "123" with a null certType is
	 * treated as empty.
	 */
	public boolean isCertNumEmpty(){
		return TextUtils.isEmpty(certNum) || TextUtils.isEmpty(certType);
	}

	public boolean isCrossBorderNeedRealName() {
		return crossBorderNeedRealName;
	}

	public boolean isEditIndexCardNo() {
		return isEditIndexCardNo;
	}

	/**
	 * True only when both the name and the number checks are empty, so a record with just a name,
	 * or just a number and type, is not empty.
	 */
	public boolean isEmpty(){
		return isCertNameEmpty() && isCertNumEmpty();
	}

	/**
	 * Replaces the plain values with ciphertext in place, so the plain text is gone afterwards;
	 * each call encrypts the current value again. nameMask and certNumMask are left unchanged.
	 */
	public void onEncrypt() {
		certNum = RsaEncryptor.encryptWithBuiltInKey(certNum);
		fullName = RsaEncryptor.encryptWithBuiltInKey(fullName);
	}

	public void setCertNum(String certNum) {
		this.certNum = certNum;
	}

	public void setCrossBorderNeedRealName(boolean crossBorderNeedRealName) {
		this.crossBorderNeedRealName = crossBorderNeedRealName;
	}

	public void setCrossBorderRealNameDesc(String crossBorderRealNameDesc) {
		this.crossBorderRealNameDesc = crossBorderRealNameDesc;
	}

	public void setEditIndexCardNo(boolean editIndexCardNo) {
		isEditIndexCardNo = editIndexCardNo;
	}

	public void setEncryptCardNo(String encryptCardNo) {
		this.encryptCardNo = encryptCardNo;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
}
