/*
 * Empty interface; it declares no methods or constants.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

public interface StateInfo {
}
