/*
 * Tests the main menu's worker tab for install and site roles. Seeded users come in through
 * WorkerRoleTest.openMenu, while openMenu here builds the menu from hand-made authority JSON. It
 * does what the login screen does: build menus with CheckAuthotiryUtil, store them, the role index
 * and the login permissions in static state, and start the menu with the same menus as an extra.
 * tap finds a grid entry by name, clicks it and returns whatever the application started.
 */
package com.jd.mrd.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.GridView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.activity.PickUpActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.MyShopActivity;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.utils.CheckAuthotiryUtil;
import com.jd.mrd.menu.utils.MenuConstans;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The seed's install user (role index 2) and site manager (role index 3) sign in and open their module menus from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class InstallAndSiteMenuTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private static String authority(String id, String data) {
        // The data is JSON-encoded as a string, so its quotes are escaped and it nests as
        // authorityData's string value.
        return "{\"upgradeAuthorityId\":\"" + id + "\",\"subAuthorityList\":[{\"authorityId\":\"" + id
                + "\",\"authorityData\":" + com.alibaba.fastjson.JSON.toJSONString(data) + ",\"code\":0}]}";
    }

    /** The login screen's handling of the authority answer, then the main menu's worker tab. */
    private static MenuBaseNewActivity openMenu(String authorityJson) {
        // SparseArray keeps values ordered by key, so the stored list follows the keys' order.
        SparseArray<MenuBean> menus = CheckAuthotiryUtil.buildMenus(authorityJson);
        List<MenuBean> list = new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            list.add(menus.valueAt(i));
        }
        // Static state set before the activity is built, since the login screen would have set it
        // first.
        CommonBase.setMenuInfo(list);
        CommonBase.setRoleIndex(0);
        MenuConstans.setLoginPermissions(4);
        Bundle extras = new Bundle();
        extras.putSparseParcelableArray("menuArray", menus);
        MenuBaseNewActivity menu = Robolectric.buildActivity(MenuBaseNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuBaseNewActivity.class).putExtras(extras)).setup().get();
        // The worker tab shows the role's grid; idling lets the tab's change run before the grid
        // is read.
        menu.findViewById(R.id.rb_menu_base_worker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private static Intent tap(MenuBaseNewActivity menu, String entry) {
        GridView grid = (GridView) menu.findViewById(R.id.gv_menu_transport_menu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (entry.equals(((MenuBean) grid.getAdapter().getItem(i)).getMenu_name())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                // Entries start screens through the application, so its shadow is asked; the
                // result is null when nothing started.
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        // The failure message lists the grid's texts.
        throw new AssertionError(entry + " not in the menu: " + TestSupport.texts(grid));
    }

    @Test
    public void installUserOpensTheInstallMenu() throws Exception {
        MenuBaseNewActivity menu = WorkerRoleTest.openMenu("install01").get();
        assertEquals("安装维修", WorkerRoleTest.roleName(menu));
        assertTrue(WorkerRoleTest.workerChildren(menu).findFragmentByTag("InstallAndRepairMenu").isVisible());
        assertEquals(PickUpActivity.class.getName(), tap(menu, "去取货").getComponent().getClassName());
        // 待预约 opens the orders list with the type its menu entry carries
        assertEquals("1", tap(menu, "待预约").getStringExtra("type"));
    }

    @Test
    public void siteManagerOpensMyShopsOtherSiteUsersDoNot() throws Exception {
        MenuBaseNewActivity manager = WorkerRoleTest.openMenu("site01").get();
        assertEquals("京东帮", WorkerRoleTest.roleName(manager));
        assertTrue(WorkerRoleTest.workerChildren(manager).findFragmentByTag("SiteMenu").isVisible());
        GridView grid = (GridView) manager.findViewById(R.id.gv_menu_transport_menu);
        // The site manager's grid holds seven entries.
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals(MyShopActivity.class.getName(), tap(manager, "我的门店").getComponent().getClassName());

        // A hand-built site authority with siteUserRole 1 still lists 我的门店.
        MenuBaseNewActivity clerk = openMenu(authority("0001000000000000", "{\"siteUserRole\":1}"));
        // Tapping it starts nothing and shows the not-open toast instead.
        assertNull(tap(clerk, "我的门店"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.frame_menu_not_open), ShadowToast.getTextOfLatestToast());
    }
}
