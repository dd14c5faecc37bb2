package com.jd.mrd.jdhelp.site;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.myshop.activity.MyShopListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My shops (我的门店, the site role's first entry): the shops the backend holds for the signed-in site manager. */
@RunWith(RobolectricTestRunner.class)
public class MyShopBackendTest {

    @Test
    public void theManagersShopsAreListed() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("site01");
        MyShopListActivity screen = Robolectric.buildActivity(MyShopListActivity.class, new Intent()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_myshop_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        String first = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("朝阳门店"));
        assertTrue(TestSupport.texts(list.getAdapter().getView(1, null, list)).contains("海淀门店"));
    }
}
