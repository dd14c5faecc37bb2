/*
 * Models a purchase order with order-level quantities, warehouse fields and a list of
 * PurchaseDetail lines. Identity rests only on poNo, because equals and hashCode both use it. Two
 * instances with the same order number therefore fall into one entry in a HashSet or as HashMap
 * keys. Most fields start with non-null defaults, so a fresh instance can be read without null
 * checks.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderBean {
   private int orgNo;
   private String poNo = "";
   private String mayReservationNumStr = "";
   /**
    * Booking quantities are kept as text. bookQty defaults to "0" and bookBoxQty to "1".
    */
   private String bookQty = "0";
   private String bookBoxQty = "1";
   private String whName = "";
   private int whNo;
   private int purchaseQty = 0;
   private int bookedQty = 0;
   private int receivedQty = 0;
   private int boxQty = 0;
   /**
    * Starts as an empty list, so callers can add details at once. setPurchaseDetailList replaces
    * the list reference instead of copying its entries.
    */
   private List<PurchaseDetail> purchaseDetailList = new ArrayList<>();

   @Override
   public boolean equals(Object obj) {
      if (obj == null)
         return false;
      // Compares only order numbers. Quantities, warehouse fields and detail lists play no part.
      return poNo.equals(((PurchaseOrderBean) obj).getPoNo());
   }

   /**
    * Treats a stored "0" as one box: with bookBoxQty "0" this returns "1", and with "3" it returns
    * "3". Any other value, null included, passes through unchanged.
    */
   public String getBookBoxQty() {
      return "0".equals(bookBoxQty) ? "1" : bookBoxQty;
   }

   public String getBookQty() {
      return bookQty;
   }

   public int getBookedQty() {
      return bookedQty;
   }

   public int getBoxQty() {
      return boxQty;
   }

   public String getMayReservationNumStr() {
      return mayReservationNumStr;
   }

   public int getOrgNo() {
      return orgNo;
   }

   public String getPoNo() {
      return poNo;
   }

   public List<PurchaseDetail> getPurchaseDetailList() {
      return purchaseDetailList;
   }

   public int getPurchaseQty() {
      return purchaseQty;
   }

   public int getReceivedQty() {
      return receivedQty;
   }

   public String getWhName() {
      return whName;
   }

   public int getWhNo() {
      return whNo;
   }

   @Override
   public int hashCode() {
      return poNo.hashCode();
   }

   public void setBookBoxQty(String bookBoxQty) {
      this.bookBoxQty = bookBoxQty;
   }

   public void setBookQty(String bookQty) {
      this.bookQty = bookQty;
   }

   public void setBookedQty(int bookedQty) {
      this.bookedQty = bookedQty;
   }

   public void setBoxQty(int boxQty) {
      this.boxQty = boxQty;
   }

   public void setMayReservationNumStr(String mayReservationNumStr) {
      this.mayReservationNumStr = mayReservationNumStr;
   }

   public void setOrgNo(int orgNo) {
      this.orgNo = orgNo;
   }

   public void setPoNo(String poNo) {
      this.poNo = poNo;
   }

   public void setPurchaseDetailList(List<PurchaseDetail> purchaseDetailList) {
      this.purchaseDetailList = purchaseDetailList;
   }

   public void setPurchaseQty(int purchaseQty) {
      this.purchaseQty = purchaseQty;
   }

   public void setReceivedQty(int receivedQty) {
      this.receivedQty = receivedQty;
   }

   public void setWhName(String whName) {
      this.whName = whName;
   }

   public void setWhNo(int whNo) {
      this.whNo = whNo;
   }
}
