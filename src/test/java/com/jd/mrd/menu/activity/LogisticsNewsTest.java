/*
 * Checks the headline list reached from the home page's more link: the first page of headlines,
 * opening one into its article page, and paging by footer and header refresh. openList signs in as
 * sorter01 through WorkerRoleTest and clicks the more link. It then builds the list activity from
 * the intent the menu started and waits until the adapter has rows, since headlines load from the
 * backend. Titles are read from row views that the adapter makes fresh, so any position can be
 * read whatever is on screen.
 */
package com.jd.mrd.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.menu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogisticsNewsTest {

    /** sorter01 holds eleven headlines, latest first; the backend answers ten a page. */
    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private static LogisticsNewListActivity openList() throws Exception {
        MenuBaseNewActivity menu = WorkerRoleTest.openMenu("sorter01").get();
        menu.findViewById(R.id.rb_menu_base_home).performClick();
        menu.findViewById(R.id.logistics_new_more_tv).performClick();
        Intent more = shadowOf(menu).getNextStartedActivity();
        assertEquals(LogisticsNewListActivity.class.getName(), more.getComponent().getClassName());
        LogisticsNewListActivity list = Robolectric.buildActivity(LogisticsNewListActivity.class, more).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.new_list);
        // The list fills only after the backend answers, so the helper waits for the first row
        // before returning.
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() > 0);
        return list;
    }

    private static String title(ListView rows, int i) {
        // Passing null as convertView makes the adapter build a new row for position i, so the
        // title is read even if the ListView never laid that row out.
        View row = rows.getAdapter().getView(i, null, rows);
        return ((TextView) row.findViewById(R.id.new_title_tv)).getText().toString();
    }

    @Test
    public void moreShowsTheHeadlinesAndOpensOne() throws Exception {
        LogisticsNewListActivity list = openList();
        ListView rows = (ListView) list.findViewById(R.id.new_list);
        // Eleven headlines at ten a page: the first page shows ten rows.
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("春节配送安排", title(rows, 0));
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("2024-01-18", ((TextView) second.findViewById(R.id.new_time_tv)).getText().toString());

        // Clicking position 1 opens the second headline, whose id N2 ends the article url.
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

        // A footer refresh fetches page two, which holds only the eleventh headline, and appends
        // it: 10 + 1 = 11 rows, with the oldest last.
        list.onFooterRefresh(refresh);
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 11);
        assertEquals("元旦假期安排", title(rows, 10));

        // A header refresh reloads page one and replaces the rows, so the count drops back to ten
        // with the latest headline first.
        list.onHeaderRefresh(refresh);
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 10);
        assertEquals("春节配送安排", title(rows, 0));
    }
}
