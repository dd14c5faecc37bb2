/*
 * Callback that reports which int type was chosen.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils;

public interface ITypeChosen {
    void onTypeChosen(int type);
}
