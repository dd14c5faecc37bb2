/*
 * Subclass of TcInfo that adds no members and gives the same fields a separate type.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;

public class BigTcInfo extends TcInfo {
}
