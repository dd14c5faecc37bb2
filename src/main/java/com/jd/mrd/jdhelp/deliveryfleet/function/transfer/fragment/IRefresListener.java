/*
 * Declares no methods, so it serves only as a type marker.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment;

public interface IRefresListener {

}
