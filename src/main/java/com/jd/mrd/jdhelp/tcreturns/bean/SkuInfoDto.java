/*
 * Mutable item record made of two nested parts: basic goods details and an extension holding a
 * price. Either part can be null when it is absent, so reading goodsName or price needs a null
 * check on that part first.
 */
package com.jd.mrd.jdhelp.tcreturns.bean;

/**
 * getGoods 返回的商品信息：goods 为基本信息，goodsExtend 为扩展信息（价格）。
 */
public class SkuInfoDto {

    private GoodsBean goods;
    private GoodsExtendBean goodsExtend;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public GoodsExtendBean getGoodsExtend() {
        return goodsExtend;
    }

    public void setGoodsExtend(GoodsExtendBean goodsExtend) {
        this.goodsExtend = goodsExtend;
    }

    /**
     * The goods id is a primitive long and reads 0 when unset; the name and barcode are strings.
     */
    public static class GoodsBean {
        private long id;
        private String goodsName;
        private String goodsBarcode;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsBarcode() {
            return goodsBarcode;
        }

        public void setGoodsBarcode(String goodsBarcode) {
            this.goodsBarcode = goodsBarcode;
        }
    }

    /**
     * The price is kept as text, not as a number.
     */
    public static class GoodsExtendBean {
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
