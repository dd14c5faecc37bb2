/*
 * Robolectric tests drive the shop sign-in screen against a freshly started backend stub, with the
 * app user set before the screen is built. Each test waits for the screen's first getShop request
 * and its answer, then types into the shop field and reads the matching list that fills in
 * asynchronously. The first test goes on to press sign, checks the toast, and builds the history
 * screen from the intent the sign-in started. The second writes an extra shop through DBSiteSignOP
 * and checks that a name containing an apostrophe still matches it.
 */
package com.jd.mrd.jdhelp.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.sign.activity.SignActivity;
import com.jd.mrd.jdhelp.site.sign.activity.SignHistoryActivity;
import com.jd.mrd.jdhelp.site.sign.database.DBSiteSignOP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Site sign-in: the manager finds a shop by part of its name, signs in there, and the day's history shows it. */
@RunWith(RobolectricTestRunner.class)
public class SiteSignTest {

    @Test
    public void signingAtAShopFoundByNameShowsInTheHistory() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("site01");
        SignActivity screen = Robolectric.buildActivity(SignActivity.class).setup().get();
        // Building the screen sends getShop, so waiting for its arguments shows the request has
        // gone out before waiting for answers.
        TestSupport.waitUntil(() -> TestSupport.lastArgs("getShop") != null);
        TestSupport.waitForAnswers(); // the shops a typed name is looked up in have come before a name is typed
        EditText shop = (EditText) screen.findViewById(R.id.sign_shop_content);
        ListView found = (ListView) screen.findViewById(R.id.shoplistview);

        // a name no shop has: found nothing, nothing is signed
        shop.setText("西城");
        // The typed text matched no shop, so pressing sign gives a toast that is checked only by
        // its prefix.
        screen.findViewById(R.id.sign_button).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("打卡失败！"));

        shop.setText("海淀");
        // The list is filled after the text changes, so the test polls until the adapter exists
        // and holds exactly one match.
        TestSupport.waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // Tapping row 0 replaces the typed fragment with the full shop name, which the next line
        // checks.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertEquals("海淀门店", shop.getText().toString());
        screen.findViewById(R.id.sign_button).performClick();
        TestSupport.waitUntil(() -> "打卡成功！\n已签到海淀门店".equals(ShadowToast.getTextOfLatestToast()));

        // The history screen is built from the very intent the sign-in started, so any extras it
        // carries reach it unchanged.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignHistoryActivity.class.getName(), next.getComponent().getClassName());
        SignHistoryActivity history = Robolectric.buildActivity(SignHistoryActivity.class, next).setup().get();
        ListView signs = (ListView) history.findViewById(R.id.sign_history_listview);
        TestSupport.waitUntil(() -> signs.getAdapter() != null && signs.getAdapter().getCount() == 1);
        String row = TestSupport.texts(signs.getAdapter().getView(0, null, signs));
        // The row text is passed as the assertion message, so a failure shows what the row
        // actually held.
        assertTrue(row, row.contains("海淀门店") && row.contains("北京市海淀区中关村大街2号"));
    }

    /** A shop whose name holds an apostrophe is found by that name. */
    @Test
    public void aShopNamedWithAnApostropheIsFound() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("site01");
        SignActivity screen = Robolectric.buildActivity(SignActivity.class).setup().get();
        TestSupport.waitUntil(() -> TestSupport.lastArgs("getShop") != null);
        TestSupport.waitForAnswers();
        ShopInfo shop = new ShopInfo();
        shop.setSite_no("S009");
        shop.setSite_name("D'Angelo门店");
        shop.setAddress("北京市朝阳区");
        // The extra shop is written to the screen's local store after the first lookup has been
        // answered, and is then searched for like any other shop.
        new DBSiteSignOP(screen).saveShops(Arrays.asList(shop));
        EditText name = (EditText) screen.findViewById(R.id.sign_shop_content);
        ListView found = (ListView) screen.findViewById(R.id.shoplistview);
        name.setText("D'Angelo");
        // Exactly one row must match the apostrophe name.
        TestSupport.waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertTrue(TestSupport.texts(found.getAdapter().getView(0, null, found)).contains("D'Angelo门店"));
    }
}
