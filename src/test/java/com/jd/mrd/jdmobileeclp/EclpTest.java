package com.jd.mrd.jdmobileeclp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.activity.MenuBaseActivity;
import com.jd.mrd.jdhelp.base.adapter.MenuBean;
import com.jd.mrd.jdhelp.function.login.activity.LoginActivity;
import com.jd.mrd.jdmobileeclp.function.mainmenu.activity.MainMenuActivity;
import com.jd.mrd.jdmobileeclp.function.sku.activity.SkuIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** 京仓宝 (ECLP), opened from the transport menu the login gives the seed's ECLP user (eclp01): its home counts, and
 *  its goods' best sellers and stock by department and by warehouse, of the week and of the month. */
@RunWith(RobolectricTestRunner.class)
public class EclpTest {

    @Test
    public void theHomeShowsTheUsersCounts() throws Exception {
        MainMenuActivity eclp = openEclp();
        TextView orders = (TextView) eclp.findViewById(R.id.tv_idx_ordernum);
        TestSupport.waitUntil(() -> "12".equals(orders.getText().toString()));
        assertEquals("2", ((TextView) eclp.findViewById(R.id.tv_idx_return_good)).getText().toString());
        assertEquals("3", ((TextView) eclp.findViewById(R.id.tv_idx_sku_totalnum)).getText().toString());
        assertEquals("4", ((TextView) eclp.findViewById(R.id.tv_idx_unfinished_odd)).getText().toString());
    }

    @Test
    public void allGoodsShowsTheWeeksAndTheMonthsBestSellersAndStock() throws Exception {
        MainMenuActivity eclp = openEclp();
        eclp.findViewById(R.id.ll_idx_skuall).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SkuIndexActivity goods = Robolectric.buildActivity(SkuIndexActivity.class, shadowOf(eclp).getNextStartedActivity()).setup().get();
        List<Fragment> pages = goods.getSupportFragmentManager().getFragments();
        TestSupport.waitUntil(() -> TestSupport.texts(pages.get(0).getView()).contains("上海仓")
                && TestSupport.texts(pages.get(1).getView()).contains("北京仓"));
        // warehouses' and departments' bars, then the best sellers with their stock
        assertEquals("北京仓 120 上海仓 45 家居事业部 165 保温杯 库存:120 电水壶 库存:45", shown(pages.get(0)));
        assertEquals("北京仓 200 家居事业部 245 收纳箱 库存:80", shown(pages.get(1)));
        // a bar is as long as its count's share of the largest: 北京仓's 120 of 165 is 72 dip
        View week = pages.get(0).getView();
        week.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View bar = week.findViewById(R.id.ll_sku_store).findViewById(R.id.bv_ordernum);
        assertEquals((int) (72 * week.getResources().getDisplayMetrics().density), bar.getMeasuredWidth());
    }

    private static String shown(Fragment page) {
        return TestSupport.texts(page.getView()).trim().replaceAll("\\s+", " ");
    }

    /** Signs in on the transport login and opens the menu's 京仓宝. */
    private static MainMenuActivity openEclp() throws Exception {
        TestSupport.startBackend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText("eclp01");
        ((EditText) login.findViewById(R.id.password_et)).setText("Pass1234");
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return login.isFinishing();
        });
        MenuBaseActivity menu = Robolectric.buildActivity(MenuBaseActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView entries = (GridView) menu.findViewById(R.id.gv_menu_transport_menu);
        int row = 0;
        while (!"京仓宝".equals(((MenuBean) entries.getAdapter().getItem(row)).getMenu_name())) {
            row++;
        }
        entries.performItemClick(entries.getAdapter().getView(row, null, entries), row, row);
        Intent toEclp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainMenuActivity.class, toEclp).setup().get();
    }
}
