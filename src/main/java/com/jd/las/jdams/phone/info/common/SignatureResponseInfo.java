/*
 * Response of both check-in lookups. It extends MsgResponseInfo with a list of AmsSignature
 * records, which stays null until set.
 */
package com.jd.las.jdams.phone.info.common;

import com.jd.las.jdams.phone.info.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

public class SignatureResponseInfo extends MsgResponseInfo implements Serializable {

	private static final long serialVersionUID = -4544609264823592610L;
	private List<AmsSignature> amsSignatureList;

	public List<AmsSignature> getAmsSignatureList() {
		return amsSignatureList;
	}

	public void setAmsSignatureList(List<AmsSignature> amsSignatureList) {
		this.amsSignatureList = amsSignatureList;
	}

	
}
