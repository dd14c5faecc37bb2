package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Base;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

/**
 * 订单商品下发的序列号集（逗号分隔），按订单号加商品编号区分
 */
@Table(name = "PS_Sequence")
public class PS_Sequence extends PS_Base {

    @Column(column="orderId")
    private String orderId;

    @Column(column="productId")
    private String productId;

    @Column(column="sequences")
    private String sequences;

    @Column(column="flag")
    private int flag;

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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
