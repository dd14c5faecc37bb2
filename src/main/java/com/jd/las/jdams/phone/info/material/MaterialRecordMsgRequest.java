/*
 * Carries a sign-in request for one material item. It holds the detail id being signed, the
 * account that signs and the signed quantity, on top of the inherited authority fields.
 */
package com.jd.las.jdams.phone.info.material;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;

import java.io.Serializable;

/**
 * 签到请求信息
 */
public class MaterialRecordMsgRequest extends AuthorityRequestInfo implements Serializable {
    /**
     * A fixed version id keeps serialized requests readable across builds of this class.
     */
    private static final long serialVersionUID = -6558241234256857470L;
    /**
     * 签到的物料id
     */
    private Long materialDetailId;
    /**
     * 签到的京东账号
     */
    private String jdAccount;
    /**
     * 签收数
     */
    private Integer signNum;

    public Integer getSignNum() {
        return signNum;
    }

    public void setSignNum(Integer signNum) {
        this.signNum = signNum;
    }

    public Long getMaterialDetailId() {
        return materialDetailId;
    }

    public void setMaterialDetailId(Long materialDetailId) {
        this.materialDetailId = materialDetailId;
    }

    public String getJdAccount() {
        return jdAccount;
    }

    public void setJdAccount(String jdAccount) {
        this.jdAccount = jdAccount;
    }

}
