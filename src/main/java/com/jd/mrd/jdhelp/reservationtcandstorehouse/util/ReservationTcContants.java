/*
 * Declares an empty class with no fields or methods.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.util;

public class ReservationTcContants {
}
