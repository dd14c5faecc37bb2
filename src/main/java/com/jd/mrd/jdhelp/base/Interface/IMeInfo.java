/*
 * Contract for supplying a list of MeBean entries from variable arguments, handling an icon click
 * and reporting an integer star value.
 */
package com.jd.mrd.jdhelp.base.Interface;

import com.jd.mrd.jdhelp.base.menu.bean.MeBean;

import java.util.List;

public interface IMeInfo {
    List<MeBean> getMeInfo(Object... objects);
    void meIconOnClick(Object... objects);
    int getMeStar();
}
