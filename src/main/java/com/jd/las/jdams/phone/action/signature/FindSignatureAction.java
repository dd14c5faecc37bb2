/*
 * Declares two check-in lookups. Both take a SignatureRequest and return a SignatureResponseInfo,
 * whose list holds the matching AmsSignature records.
 */
package com.jd.las.jdams.phone.action.signature;

import com.jd.las.jdams.phone.info.common.SignatureRequest;
import com.jd.las.jdams.phone.info.common.SignatureResponseInfo;

public interface FindSignatureAction {

    /**
     * 查签到
     */
    public SignatureResponseInfo  findSignatureInfo(SignatureRequest request);
    /**
     * 查命中的签到
     */
    public SignatureResponseInfo  hitSignature(SignatureRequest request);
}
