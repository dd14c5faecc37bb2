package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * Declares no members of its own and behaves exactly as TcInfo.
 */
public class BigTcInfo extends TcInfo {
}
