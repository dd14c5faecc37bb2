package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.MyIncomeActivity;
import com.jd.mrd.jdhelp.multistage.MultistageMenu;
import com.jd.mrd.jdhelp.multistage.MultistageSaveInfoImp;
import com.jd.mrd.menu.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "我的奖金" in the role 11 menu: shown once the backend says the user is on the white list, and it opens the income screen. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    private static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((MenuBean) grid.getAdapter().getItem(i)).getMenu_name())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void whiteListedDriverGetsTheIncomeEntry() throws Exception {
        TestSupport.startBackend();
        new MultistageSaveInfoImp().saveInfo("{\"resultType\":1,\"userDatas\":[{\"role\":11,\"loginName\":\"tester\","
                + "\"operatorName\":\"测试员\",\"operatorID\":\"1001\",\"orgID\":6,\"zdID\":39,\"zdName\":\"测试站\",\"sid\":\"s1\","
                + "\"jigou\":\"6\",\"telephone\":\"13800000000\",\"formalKey\":\"k1\"}]}");
        MultistageMenu menu = new MultistageMenu();
        Bundle arguments = new Bundle();
        arguments.putString("menuCode", "1111111111111111111111111");
        menu.setArguments(arguments);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        GridView grid = (GridView) menu.getView().findViewById(com.jd.mrd.jdhelp.R.id.gv_menu_transport_menu);
        TestSupport.waitUntil(() -> position(grid, "我的奖金") >= 0);
        assertEquals("1001", TestSupport.lastArgs("getWhiteListResult").getString(0));

        int income = position(grid, "我的奖金");
        grid.performItemClick(grid.getAdapter().getView(income, null, grid), income, income);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyIncomeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
