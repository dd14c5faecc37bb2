/*
 * Describes one goods line under a purchase order, mixing int quantities with text fields. It only
 * stores values, so the fields given initial values decide what an instance that was never filled
 * in reports.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

public class PurchaseDetail{
   private int bookQty;
   /**
    * Starts at 0, so a detail that was never filled in reports nothing booked.
    */
   private int bookedQty = 0;
   private String canBookQty;
   private String goodsName;
   private String goodsNo;
   /**
    * poNo and mayReservationNumStr start as empty strings rather than null, so string calls on a
    * fresh instance need no null check. canBookQty, goodsName and goodsNo have no default and
    * start null.
    */
   private String poNo = "";
   private int purchaseQty;
   private int receiveQty;
   private String mayReservationNumStr = "";

   public int getBookQty() {
      return bookQty;
   }

   public int getBookedQty() {
      return bookedQty;
   }

   public String getCanBookQty() {
      return canBookQty;
   }

   public String getGoodsName() {
      return goodsName;
   }

   public String getGoodsNo() {
      return goodsNo;
   }

   public String getMayReservationNumStr() {
      return mayReservationNumStr;
   }

   public String getPoNo() {
      return poNo;
   }

   public int getPurchaseQty() {
      return purchaseQty;
   }

   public int getReceiveQty() {
      return receiveQty;
   }

   public void setBookQty(int bookQty) {
      this.bookQty = bookQty;
   }

   public void setBookedQty(int bookedQty) {
      this.bookedQty = bookedQty;
   }

   public void setCanBookQty(String canBookQty) {
      this.canBookQty = canBookQty;
   }

   public void setGoodsName(String goodsName) {
      this.goodsName = goodsName;
   }

   public void setGoodsNo(String goodsNo) {
      this.goodsNo = goodsNo;
   }

   public void setMayReservationNumStr(String mayReservationNumStr) {
      this.mayReservationNumStr = mayReservationNumStr;
   }

   public void setPoNo(String poNo) {
      this.poNo = poNo;
   }

   public void setPurchaseQty(int purchaseQty) {
      this.purchaseQty = purchaseQty;
   }

   public void setReceiveQty(int receiveQty) {
      this.receiveQty = receiveQty;
   }
}
