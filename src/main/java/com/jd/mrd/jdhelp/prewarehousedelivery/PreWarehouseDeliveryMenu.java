/*
 * Menu fragment for this module. Its item list comes entirely from PreWarehouseConstants. The
 * hooks that run after a click or a notice do nothing here.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery;

import android.os.Bundle;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.prewarehousedelivery.utils.PreWarehouseConstants;

import java.util.List;

public class PreWarehouseDeliveryMenu extends BaseMenuFragment {


    public PreWarehouseDeliveryMenu() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public List<MenuBean> getMenuBeans() {
        return PreWarehouseConstants.getMenuBeans();
    }

    @Override
    public void onClickAfter(Object... params) {

    }

    @Override
    public void noticeAfter(Object... params) {

    }
}
