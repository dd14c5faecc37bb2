/*
 * Parameter holder that only carries a delivery person's account.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

public class MwmsDeliveryManParam {
     /**
      * 配送员账号
      */
     private String jdPin;

    public String getJdPin() {
        return jdPin;
    }

    public void setJdPin(String jdPin) {
        this.jdPin = jdPin;
    }
}
