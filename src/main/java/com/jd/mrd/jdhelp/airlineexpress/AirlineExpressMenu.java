/*
 * Menu fragment whose items come from AirlineExpressConstants.getMenuList(); its notice and click
 * hooks do nothing.
 */
package com.jd.mrd.jdhelp.airlineexpress;

import android.os.Bundle;

import com.jd.mrd.jdhelp.airlineexpress.utils.AirlineExpressConstants;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;

import java.util.List;

public class AirlineExpressMenu extends BaseMenuFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public List<MenuBean> getMenuBeans() {
        return AirlineExpressConstants.getMenuList();
    }

    @Override
    public void noticeAfter(Object... o) {

    }

    @Override
    public void onClickAfter(Object... arg0) {

    }
}
