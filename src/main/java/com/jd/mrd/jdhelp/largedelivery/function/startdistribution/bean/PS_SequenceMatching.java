package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Base;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

/**
 * 配送员为订单商品录入并核对过的序列号；flag为3时remark为客服工号
 */
@Table(name = "PS_SequenceMatching")
public class PS_SequenceMatching extends PS_Base {

    @Column(column="orderId")
    private String orderId;

    @Column(column="productId")
    private String productId;

    @Column(column="sequences")
    private String sequences;

    /**
     * 自带序列号标识
     */
    @Column(column="selfSequences")
    private String selfSequences;

    @Column(column="flag")
    private int flag;

    @Column(column="remark")
    private String remark;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSequences() {
        return sequences;
    }

    public void setSequences(String sequences) {
        this.sequences = sequences;
    }

    public String getSelfSequences() {
        return selfSequences;
    }

    public void setSelfSequences(String selfSequences) {
        this.selfSequences = selfSequences;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
