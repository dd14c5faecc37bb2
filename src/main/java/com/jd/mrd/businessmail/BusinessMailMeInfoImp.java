/*
 * Profile-panel hooks for this module that supply nothing: zero stars, a new empty MeBean list on
 * every call, and a click handler with no body.
 */
package com.jd.mrd.businessmail;

import com.jd.mrd.jdhelp.base.Interface.IMeInfo;
import com.jd.mrd.jdhelp.base.menu.bean.MeBean;

import java.util.ArrayList;
import java.util.List;

public class BusinessMailMeInfoImp implements IMeInfo {

    @Override
    public int getMeStar() {
        return 0;
    }

    @Override
    public List<MeBean> getMeInfo(Object... t) {
        //这里返回list<me bean>
        return new ArrayList<MeBean>();
    }

    @Override
    public void meIconOnClick(Object... t) {
        //这里是me bean 里面的按钮点击了
    }

}
