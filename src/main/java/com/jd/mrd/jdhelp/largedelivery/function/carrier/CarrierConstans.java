/*
 * Declares an empty public class with no fields or methods.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier;

public class CarrierConstans {
}
