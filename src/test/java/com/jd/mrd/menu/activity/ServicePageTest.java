/*
 * Checks the home tab of the main menu: the headline flipper, the service grid, the top and bottom
 * banners and the online service entry, each opening its page. It also checks how the page looks
 * for an account with no home data. openHome signs in as sorter01 through WorkerRoleTest, selects
 * the home tab and waits until the flipper has children, since headlines come from the backend.
 * Started intents are read through nextStarted, and some targets are then built from that intent
 * to check what their WebView last loaded.
 */
package com.jd.mrd.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.menu.R;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicePageTest {

    /** sorter01 holds its home page: eleven headlines (ten a page), two services, a top and a bottom banner. */
    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private static MenuBaseNewActivity openHome() throws Exception {
        MenuBaseNewActivity menu = WorkerRoleTest.openMenu("sorter01").get();
        menu.findViewById(R.id.rb_menu_base_home).performClick();
        ViewFlipper news = (ViewFlipper) menu.findViewById(R.id.logistics_new_vf);
        // Headlines arrive asynchronously, so the home page is returned only once the flipper
        // holds at least one item.
        TestSupport.waitUntil(() -> news.getChildCount() > 0);
        return menu;
    }

    private static Intent nextStarted() {
        // Returns and removes the oldest intent not yet read, or null when none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void headlinesShowWhatTheBackendHoldsAndOpenTheirArticle() throws Exception {
        MenuBaseNewActivity menu = openHome();
        ViewFlipper news = (ViewFlipper) menu.findViewById(R.id.logistics_new_vf);
        // One page of the eleven headlines, ten, becomes ten flipper children.
        assertEquals(10, news.getChildCount());
        TextView first = (TextView) news.getChildAt(0).findViewById(R.id.context_tv);
        assertEquals("春节配送安排", first.getText().toString());

        first.performClick();
        Intent article = nextStarted();
        assertEquals(LogisticsNewInfoActivity.class.getName(), article.getComponent().getClassName());
        // The first headline's id N1 ends its article url.
        assertTrue(article.getStringExtra("url").endsWith("?newID=N1"));

        LogisticsNewInfoActivity page = Robolectric.buildActivity(LogisticsNewInfoActivity.class, article).setup().get();
        // This headline can be shared, so its share bar is visible, unlike the one
        // LogisticsNewsTest opens.
        assertEquals(View.VISIBLE, page.findViewById(R.id.lv_bar_titel_share).getVisibility());
        // The article page loads exactly the url passed in its intent.
        assertEquals(article.getStringExtra("url"),
                shadowOf((WebView) page.findViewById(R.id.webview_content)).getLastLoadedUrl());
    }

    @Test
    public void servicesAndBannersOpenTheirPages() throws Exception {
        MenuBaseNewActivity menu = openHome();
        GridView services = (GridView) menu.findViewById(R.id.menu_transport_gv);
        assertEquals(2, services.getAdapter().getCount());
        // The first service row is made fresh from the adapter and clicked with position and id 0.
        services.performItemClick(services.getAdapter().getView(0, null, services), 0, 0);
        Intent service = nextStarted();
        assertEquals(NewHomePageWebView.class.getName(), service.getComponent().getClassName());
        assertEquals("运费查询", service.getStringExtra("title"));
        assertEquals("https://portal.example/fee.html", service.getStringExtra("url"));

        // The bottom banner starts a page with its own url; only the url is checked.
        menu.findViewById(R.id.bottom_image).performClick();
        assertEquals("https://portal.example/join.html", nextStarted().getStringExtra("url"));

        ViewPager top = (ViewPager) menu.findViewById(R.id.vp_advertisement);
        assertEquals(View.VISIBLE, top.getVisibility());
        // Clicking the top pager's first page opens the advertisement page, which is then built to
        // check its title bar and loaded url.
        top.getChildAt(0).performClick();
        Intent ad = nextStarted();
        assertEquals(AdvertisementInfoActivity.class.getName(), ad.getComponent().getClassName());
        AdvertisementInfoActivity adPage = Robolectric.buildActivity(AdvertisementInfoActivity.class, ad).setup().get();
        assertEquals("新品上线", ((TextView) adPage.findViewById(com.jd.mrd.jdhelp.base.R.id.tv_bar_titel_titel)).getText().toString());
        assertEquals("https://portal.example/ad.html",
                shadowOf((WebView) adPage.findViewById(R.id.wv_advertisement_info)).getLastLoadedUrl());
    }

    @Test
    public void pageWithoutHeadlinesOrBannersHidesThem() throws Exception {
        // driver01's home page holds nothing
        MenuBaseNewActivity menu = WorkerRoleTest.openMenu("driver01").get();
        menu.findViewById(R.id.rb_menu_base_home).performClick();
        // Waits first for the home info request to reach the backend, so the later checks see the
        // state after the empty reply, not before it.
        TestSupport.waitUntil(() -> BackendStub.calls().stream().anyMatch(c -> "getHomeInfo".equals(c.method)));
        TestSupport.waitUntil(() -> menu.findViewById(R.id.logistics_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, menu.findViewById(R.id.vp_advertisement).getVisibility());
        // With no banners, the top pager is hidden while the top image stays visible.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.top_image).getVisibility());
        menu.findViewById(R.id.bottom_image).performClick();
        // With nothing behind it, the bottom image ends up hidden, and clicking it starts no
        // activity.
        assertEquals(View.GONE, menu.findViewById(R.id.bottom_image).getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void onlineServiceOpensTheChatSignedIn() throws Exception {
        MenuBaseNewActivity menu = openHome();
        menu.findViewById(R.id.online_customer_service_tv).performClick();
        Intent chat = nextStarted();
        assertEquals(CustomerServiceNewHomePageWebView.class.getName(), chat.getComponent().getClassName());

        CustomerServiceNewHomePageWebView page = Robolectric.buildActivity(CustomerServiceNewHomePageWebView.class, chat).setup().get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.webview_content)).getLastLoadedUrl();
        // The chat url must carry a wjmpkey parameter and end with the URL-encoded chat target,
        // which the loaded url is the only place to see.
        assertTrue(loaded, loaded.contains("?wjmpkey="));
        assertTrue(loaded, loaded.endsWith("&to=https%3A%2F%2Fchat.example%2Fchat%2Findex.action%3Fentry%3Dm_app_lopistics"));
    }
}
