/*
 * Carries one inventory-warning row as seven strings: the warehouse number and name, goods number,
 * isvGoodsNo, total, stock number and stock-warning number. Every quantity is kept as text, so a
 * caller must parse it before doing arithmetic or comparing values.
 */
package com.jd.mrd.jdhelp.integration.inventorywarning.bean;

public class InventoryWarningDto {
      /**
       * Fields are package-private, so other classes in this package can read or write them
       * without the setters; each one stays null until it is set.
       */
      String warehouseNo;
      String goodsNo;
      String total;
      String stockNum;
      String stockWarningNum;
      String warehouseName;
      String isvGoodsNo;

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getIsvGoodsNo() {
        return isvGoodsNo;
    }

    public void setIsvGoodsNo(String isvGoodsNo) {
        this.isvGoodsNo = isvGoodsNo;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getStockWarningNum() {
        return stockWarningNum;
    }

    public void setStockWarningNum(String stockWarningNum) {
        this.stockWarningNum = stockWarningNum;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseNo() {
        return warehouseNo;
    }

    public void setWarehouseNo(String warehouseNo) {
        this.warehouseNo = warehouseNo;
    }
}
