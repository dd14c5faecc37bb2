package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 计算包装耗材费用的请求
 */
public class PackingMaterialRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    public String productCode;
    public String packingMaterialCode;
    public double packingMaterialNum;
    public String materialUnit;

}
