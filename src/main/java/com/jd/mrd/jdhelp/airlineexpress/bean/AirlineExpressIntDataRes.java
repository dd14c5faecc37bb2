/*
 * Response type whose inherited payload type parameter is fixed to Integer.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

public class AirlineExpressIntDataRes extends MsgResponseInfo<Integer> {
}
