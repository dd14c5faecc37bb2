/*
 * Mutable box record: a returns number, a box number and the list of items packed in it, each item
 * being a code with a count.
 */
package com.jd.mrd.jdhelp.tcreturns.bean;

import java.util.List;

/**
 * getRtsBoxInfo 返回的一箱：退货单号、箱号和箱内商品明细。
 */
public class OrderInfoListDto {

    private String rtsNo;
    private String boxNo;
    private List<RtsBoxItemListBean> rtsBoxItemList;

    public String getRtsNo() {
        return rtsNo;
    }

    public void setRtsNo(String rtsNo) {
        this.rtsNo = rtsNo;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public List<RtsBoxItemListBean> getRtsBoxItemList() {
        return rtsBoxItemList;
    }

    public void setRtsBoxItemList(List<RtsBoxItemListBean> rtsBoxItemList) {
        this.rtsBoxItemList = rtsBoxItemList;
    }

    /**
     * 箱内一个商品：商品编码和数量
     */
    public static class RtsBoxItemListBean {
        private String sku;
        /**
         * num is a primitive int, so an item with no count reads 0; the item list itself is null
         * until it is set, not empty.
         */
        private int num;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
