package com.jd.mrd.jdhelp.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.myshop.activity.CheckShopActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.MyShopListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My shops (我的门店, the site role's first entry): the shops the backend holds for the signed-in site manager. */
@RunWith(RobolectricTestRunner.class)
public class MyShopBackendTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        CommonBase.setAppUsername("site01");
    }

    private static MyShopListActivity openList() throws Exception {
        MyShopListActivity screen = Robolectric.buildActivity(MyShopListActivity.class, new Intent()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_myshop_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        return screen;
    }

    @Test
    public void theManagersShopsAreListed() throws Exception {
        ListView list = (ListView) openList().findViewById(R.id.lv_myshop_list);
        String first = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("朝阳门店"));
        assertTrue(TestSupport.texts(list.getAdapter().getView(1, null, list)).contains("海淀门店"));
    }

    /** The check of the shop tapped in the list, as the list starts it. */
    private static CheckShopActivity openCheck(MyShopListActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.lv_myshop_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return Robolectric.buildActivity(CheckShopActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aShopCheckIsSignedInAndOut() throws Exception {
        MyShopListActivity screen = openList();
        CheckShopActivity check = openCheck(screen);
        TextView signIn = (TextView) check.findViewById(R.id.tv_checkshop_signin_time);
        TextView signOut = (TextView) check.findViewById(R.id.tv_checkshop_signout_time);
        assertEquals("门店编号：S001", ((TextView) check.findViewById(R.id.tv_checkshop_shopno)).getText().toString());
        TestSupport.waitUntil(() -> "签到时间：未签到".equals(signIn.getText().toString()));

        check.findViewById(R.id.btn_checkshop_signin).performClick();
        TestSupport.waitUntil(() -> !signIn.getText().toString().equals("签到时间：未签到"));
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(check.findViewById(R.id.btn_checkshop_signin).isEnabled());
        check.findViewById(R.id.btn_checkshop_signout).performClick();
        TestSupport.waitUntil(() -> !signOut.getText().toString().equals("签退时间：未签退"));
        assertFalse(check.findViewById(R.id.btn_checkshop_signout).isEnabled());

        // opened again, the shop's check shows this month's sign-in and sign-out; the other shop's none
        CheckShopActivity again = openCheck(screen);
        TextView shown = (TextView) again.findViewById(R.id.tv_checkshop_signin_time);
        TestSupport.waitUntil(() -> shown.getText().toString().equals(signIn.getText().toString()));
        assertTrue(shown.getText().toString().startsWith("签到时间：20"));
        ListView list = (ListView) screen.findViewById(R.id.lv_myshop_list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        CheckShopActivity other = Robolectric.buildActivity(CheckShopActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView none = (TextView) other.findViewById(R.id.tv_checkshop_signin_time);
        TestSupport.waitUntil(() -> "签到时间：未签到".equals(none.getText().toString()));
        assertTrue(other.findViewById(R.id.btn_checkshop_signin).isEnabled());
    }
}
