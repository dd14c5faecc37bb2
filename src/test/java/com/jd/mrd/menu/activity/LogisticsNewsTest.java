package com.jd.mrd.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.menu.R;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogisticsNewsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        BackendStub.handle("getHomeInfo", call -> JSON.parseObject(ServicePageTest.HOME));
        // the backend holds three headlines, two a page; a page carries whether another follows
        BackendStub.handle("getNewsList", call -> {
            int page = ((JSONArray) call.params).getJSONObject(0).getIntValue("pageIndex");
            JSONObject data = new JSONObject();
            JSONArray news = new JSONArray();
            if (page == 0) {
                news.add(JSON.parseObject("{\"id\":\"N1\",\"title\":\"春节配送安排\",\"createTime\":\"2024-01-20\",\"isShare\":\"1\"}"));
                news.add(JSON.parseObject("{\"id\":\"N2\",\"title\":\"新网点开业\",\"createTime\":\"2024-01-18\",\"isShare\":\"0\"}"));
            } else if (page == 1) {
                news.add(JSON.parseObject("{\"id\":\"N3\",\"title\":\"安全月\",\"createTime\":\"2024-01-02\",\"isShare\":\"0\"}"));
            }
            data.put("newsList", news);
            data.put("next", page == 0);
            return data;
        });
    }

    private static LogisticsNewListActivity openList() throws Exception {
        MenuBaseNewActivity menu = WorkerRoleTest.openMenu("sorter01").get();
        menu.findViewById(R.id.rb_menu_base_home).performClick();
        menu.findViewById(R.id.logistics_new_more_tv).performClick();
        Intent more = shadowOf(menu).getNextStartedActivity();
        assertEquals(LogisticsNewListActivity.class.getName(), more.getComponent().getClassName());
        LogisticsNewListActivity list = Robolectric.buildActivity(LogisticsNewListActivity.class, more).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.new_list);
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() > 0);
        return list;
    }

    private static String title(ListView rows, int i) {
        View row = rows.getAdapter().getView(i, null, rows);
        return ((TextView) row.findViewById(R.id.new_title_tv)).getText().toString();
    }

    @Test
    public void moreShowsTheHeadlinesAndOpensOne() throws Exception {
        LogisticsNewListActivity list = openList();
        ListView rows = (ListView) list.findViewById(R.id.new_list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("春节配送安排", title(rows, 0));
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("2024-01-18", ((TextView) second.findViewById(R.id.new_time_tv)).getText().toString());

        rows.performItemClick(second, 1, 1);
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(LogisticsNewInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("新网点开业", article.getStringExtra("title"));
        assertTrue(article.getStringExtra("url").endsWith("?newID=N2"));
        // a headline that may not be shared shows no share bar
        LogisticsNewInfoActivity page = Robolectric.buildActivity(LogisticsNewInfoActivity.class, article).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.lv_bar_titel_share).getVisibility());
    }

    @Test
    public void loadingMoreAppendsTheNextPageAndPullingDownStartsOver() throws Exception {
        LogisticsNewListActivity list = openList();
        ListView rows = (ListView) list.findViewById(R.id.new_list);
        PullToRefreshView refresh = (PullToRefreshView) list.findViewById(R.id.refresh_layout);

        list.onFooterRefresh(refresh);
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 3);
        assertEquals("安全月", title(rows, 2));

        list.onHeaderRefresh(refresh);
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("春节配送安排", title(rows, 0));
    }
}
