package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 包装耗材费用
 */
public class PackingMaterialResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public double totalAmount;

}
