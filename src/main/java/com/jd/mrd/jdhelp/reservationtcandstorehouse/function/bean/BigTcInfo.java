/*
 * Subtype of TcInfo that adds no fields or behaviour of its own.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

public class BigTcInfo extends TcInfo {
}
