/*
 * Response holding a list of AmsSignature records on top of the inherited MsgResponseInfo fields;
 * the list reference is stored and returned as passed.
 */
package com.jd.mrd.jdhelp.site.bean;

import com.jd.las.jdams.phone.info.common.AmsSignature;

import java.util.List;

/** 人签名上传图片地址 */

public class SignatureResponseInfo extends MsgResponseInfo{

	private List<AmsSignature> amsSignatureList;

	public List<AmsSignature> getAmsSignatureList() {
		return amsSignatureList;
	}

	public void setAmsSignatureList(List<AmsSignature> amsSignatureList) {
		this.amsSignatureList = amsSignatureList;
	}

}
