/*
 * Declares a one-method callback, onCheckUpdate, which takes no arguments and returns nothing.
 */
package com.jd.mrd.jdhelp.base.Interface;

public interface  ICheckUpdateCallBack{
    void onCheckUpdate();
}
