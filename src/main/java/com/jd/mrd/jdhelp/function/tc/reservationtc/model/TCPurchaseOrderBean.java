/*
 * Extends the reservationtcandstorehouse PurchaseOrderBean with a list of BigTcInfo entries. The
 * list starts empty, so callers can add entries without creating it.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;

import java.util.ArrayList;
import java.util.List;

public class TCPurchaseOrderBean extends PurchaseOrderBean {
   private List<BigTcInfo> tcInfoList = new ArrayList<>();

   public List<BigTcInfo> getTcInfoList() {
      return tcInfoList;
   }

   public void setTcInfoList(List<BigTcInfo> tcInfoList) {
      this.tcInfoList = tcInfoList;
   }
}
