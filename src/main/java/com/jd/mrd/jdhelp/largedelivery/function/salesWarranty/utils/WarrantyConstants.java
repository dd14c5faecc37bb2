/*
 * Int codes for the two warranty types: insurance is 1 and BT/JT is 2.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils;

public class WarrantyConstants {
    public static int TYPE_INSURANCE = 1;
    public static int TYPE_BT_JT = 2;
}
