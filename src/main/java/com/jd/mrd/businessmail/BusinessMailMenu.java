/*
 * Menu fragment listing the entries from BusinessMailConstants and logging a StatService custom
 * event for each tap.
 */
package com.jd.mrd.businessmail;

import com.jd.mrd.businessmail.util.BusinessMailConstants;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.tencent.stat.StatService;

import java.util.List;

public class BusinessMailMenu extends BaseMenuFragment {

    @Override
    public List<MenuBean> getMenuBeans() {
        return BusinessMailConstants.getMenuBeans();
    }

    @Override
    public void noticeAfter(Object... t) {
    }

    @Override
    public void onClickAfter(Object... t) {

        // The tapped position is unboxed from the second argument, so t needs an Integer at index
        // 1; positions other than 0 and 1 log nothing.
        int positon = (int) t[1];
        if (positon == 0) {
            StatService.trackCustomKVEvent(mActivity, "jijian_woyao", null);
        } else if (positon == 1) {
            StatService.trackCustomKVEvent(mActivity, "jijian_qingdan", null);
        }
    }
}
