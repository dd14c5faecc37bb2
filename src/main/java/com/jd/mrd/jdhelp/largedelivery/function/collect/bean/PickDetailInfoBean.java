/*
 * Holds pick detail for one order: its code, the expected and actual quantity totals, and a
 * per-goods quantity list. The two-argument constructor fills it from a CgPkgSkuInfo, taking the
 * expected total from that info and the actual total from the caller.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import java.util.ArrayList;
import java.util.List;

public class PickDetailInfoBean {
    private String cgOrder;
    private int shouldQuantityTotal;
    private int actualQuantityTotal;
    private List<CgGoodsQuantityBean> cgGoodsQuantity;

    public String getCgOrder() {
        return cgOrder;
    }

    public void setCgOrder(String cgOrder) {
        this.cgOrder = cgOrder;
    }

    public int getShouldQuantityTotal() {
        return shouldQuantityTotal;
    }

    public void setShouldQuantityTotal(int shouldQuantityTotal) {
        this.shouldQuantityTotal = shouldQuantityTotal;
    }

    public int getActualQuantityTotal() {
        return actualQuantityTotal;
    }

    public void setActualQuantityTotal(int actualQuantityTotal) {
        this.actualQuantityTotal = actualQuantityTotal;
    }

    public List<CgGoodsQuantityBean> getCgGoodsQuantity() {
        return cgGoodsQuantity;
    }

    public void setCgGoodsQuantity(List<CgGoodsQuantityBean> cgGoodsQuantity) {
        this.cgGoodsQuantity = cgGoodsQuantity;
    }

    public PickDetailInfoBean() {
    }

    public PickDetailInfoBean(CgPkgSkuInfo cgPkgSkuInfo, int actualQuantityTotal) {
        // A null info leaves all fields at their defaults, so cgGoodsQuantity stays null.
        // Otherwise the list always exists and is empty when the info has no SKU list.
        if (cgPkgSkuInfo != null) {
            this.cgOrder = cgPkgSkuInfo.getCgWaybillCode();
            this.shouldQuantityTotal = cgPkgSkuInfo.getCgPkgSkuTotal();
            this.actualQuantityTotal = actualQuantityTotal;
            this.cgGoodsQuantity = new ArrayList<>();
            if (cgPkgSkuInfo.getCgPkgSkuList() != null) {
                // One CgGoodsQuantityBean is added per source entry, kept in the source order.
                for (CgPkgSkuListBean cgPkgSkuListBean : cgPkgSkuInfo.getCgPkgSkuList()) {
                    CgGoodsQuantityBean cgGoodsQuantityBean = new CgGoodsQuantityBean(cgPkgSkuListBean);
                    this.cgGoodsQuantity.add(cgGoodsQuantityBean);
                }
            }
        }
    }

}
