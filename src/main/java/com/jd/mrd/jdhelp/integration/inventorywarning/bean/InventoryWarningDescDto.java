/*
 * Holds three string values under the names prame1, prame2 and prame3, each with a plain getter
 * and setter that do no checks or conversion.
 */
package com.jd.mrd.jdhelp.integration.inventorywarning.bean;

public class InventoryWarningDescDto {
    String prame1;
    String prame2;
    String prame3;

    public String getPrame1() {
        return prame1;
    }

    public void setPrame1(String prame1) {
        this.prame1 = prame1;
    }

    public String getPrame2() {
        return prame2;
    }

    public void setPrame2(String prame2) {
        this.prame2 = prame2;
    }

    public String getPrame3() {
        return prame3;
    }

    public void setPrame3(String prame3) {
        this.prame3 = prame3;
    }
}
