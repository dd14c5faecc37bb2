/*
 * One-method interface whose implementers receive a waybill code as a String.
 */
package com.jd.mrd.jdhelp.base.Interface;

//存储信息
public interface  ISaveInfo {
    void saveInfo(String waybillCode);
}
