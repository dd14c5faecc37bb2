/*
 * Serializable detail line for collected goods: transbill and SKU codes, goods name, an SN code,
 * integer snManage and codeType values, a real count, a list of codes and a remark. Every field is
 * exposed through a plain getter and setter with no checks.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 揽收的商品明细
 */
public class DeliveryGoodsDetailDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String transbillCode;
    private String skuCode;
    private String goodsName;
    private String snCode;
    /**
     * The primitive ints here default to 0 when not set, unlike the strings and the list, which
     * default to null.
     */
    private int snManage;
    private int codeType;
    private int realCount;
    /**
     * The setter stores the caller's list itself and the getter hands that same list back, so
     * edits on either side show up in this object.
     */
    private List<String> codes;
    private String remark;

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public int getSnManage() {
        return snManage;
    }

    public void setSnManage(int snManage) {
        this.snManage = snManage;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getRealCount() {
        return realCount;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
