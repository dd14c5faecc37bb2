/*
 * Base class for locally persisted rows that supplies the primary key through its @Id field;
 * PS_SignOrders inherits it.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import com.jd.mrd.network_common.xutils.db.annotation.Id;
import java.io.Serializable;

/**
 * 本地数据库表的公共部分：自增主键id
 */
public class PS_Base implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
