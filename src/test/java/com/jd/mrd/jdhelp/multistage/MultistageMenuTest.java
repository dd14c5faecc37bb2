/*
 * Builds the multistage menu fragment for a given role and result type and returns its grid's item
 * names, so each check sees which entries a role gets. menuFor saves hand-written authority JSON
 * through MultistageSaveInfoImp before the fragment exists. It then hosts the fragment in an
 * AboutActivity and idles the main looper so the grid is filled.
 */
package com.jd.mrd.jdhelp.multistage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.menu.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The multistage menu follows the role and status of the login's authority data (as CheckAuthotiryUtil hands it over). */
@RunWith(RobolectricTestRunner.class)
public class MultistageMenuTest {

    private static List<String> menuFor(int role, int resultType) {
        TestSupport.startBackend();
        // Only role and resultType vary between checks. The other user fields are fixed, which
        // gives the saved login a complete record.
        new MultistageSaveInfoImp().saveInfo("{\"resultType\":" + resultType + ",\"userDatas\":[{\"role\":" + role
                + ",\"loginName\":\"tester\",\"operatorName\":\"测试员\",\"operatorID\":\"1001\",\"orgID\":6,\"zdID\":39,"
                + "\"zdName\":\"测试站\",\"sid\":\"s1\",\"jigou\":\"6\",\"telephone\":\"13800000000\",\"formalKey\":\"k1\"}]}");
        MultistageMenu menu = new MultistageMenu();
        Bundle arguments = new Bundle();
        // menuCode is the same 25 ones in every check, so differences between menus come from role
        // and resultType alone.
        arguments.putString("menuCode", "1111111111111111111111111");
        menu.setArguments(arguments);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists before the grid is looked
        // up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) menu.getView().findViewById(com.jd.mrd.jdhelp.R.id.gv_menu_transport_menu);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((MenuBean) grid.getAdapter().getItem(i)).getMenu_name());
        }
        return names;
    }

    @Test
    public void siteStaffGetTheReceiveAndSendMenu() {
        List<String> names = menuFor(8, 1);
        assertEquals(9, names.size());
        assertEquals("收货", names.get(0));
        assertEquals("发货", names.get(1));
    }

    @Test
    public void driverGetsTheDeliveryMenu() {
        List<String> names = menuFor(11, 1);
        assertEquals("智能装车", names.get(0));
        assertEquals("配送员收货", names.get(1));
        assertEquals(true, names.contains("包裹收货"));
    }

    @Test
    public void carrierManagerGetsTheManagerEntry() {
        // Comparing the list's string form checks both that role 12 gets a single entry and what
        // it is.
        assertEquals("[承运商管家]", menuFor(12, 1).toString());
    }
}
