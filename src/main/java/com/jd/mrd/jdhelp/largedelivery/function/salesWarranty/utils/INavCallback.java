/*
 * Callback through which a component passes on a URL to navigate to.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils;

public interface INavCallback {

    void onNavigate(String url);
}
