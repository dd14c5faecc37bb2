/*
 * Menu fragment for railway express. When its activity is created it records a custom StatService
 * event, and it takes its items from RailwayExpressConstants. Its click and notice callbacks do
 * nothing.
 */
package com.jd.mrd.jdhelp.railwayexpress;

import android.os.Bundle;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressConstants;
import com.tencent.stat.StatService;

import java.util.List;

public class RailwayExpressMenu extends BaseMenuFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The event is sent with no key-value properties.
        StatService.trackCustomKVEvent(getActivity(),"railwaytrans_start_number",null);

    }

    @Override
    public void onClickAfter(Object... objects) {

    }

    @Override
    public void noticeAfter(Object... objects) {

    }

    @Override
    public List<MenuBean> getMenuBeans() {
        return RailwayExpressConstants.getMenuBeans();
    }
}
