package com.jd.mrd.jdhelp.site;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.message.activity.MessageActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.MyFootprintsActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.ShopCheckPlanHistoryActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.PicsManagementMainActivity;
import com.jd.mrd.jdhelp.site.rank.activity.RankActivity;
import com.jd.mrd.jdhelp.site.resources.activity.ResourcePoolActivity;
import com.jd.mrd.jdhelp.site.survey.activity.SurveyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The site menu's entries (SiteApp's screens, opened with no extras, and 我的门店's own) show what the backend holds for site01. */
@RunWith(RobolectricTestRunner.class)
public class SiteEntriesBackendTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        CommonBase.setAppUsername("site01");
        CommonBase.setSiteUserRole(3);
    }

    /** The screen's texts once all of these have shown. */
    private static String shows(Class<? extends Activity> screen, String... expected) throws Exception {
        Activity shown = Robolectric.buildActivity(screen).setup().visible().get();
        String[] texts = new String[1];
        TestSupport.waitUntil(() -> {
            texts[0] = TestSupport.texts(shown.getWindow().getDecorView());
            for (String e : expected) {
                if (!texts[0].contains(e)) {
                    return false;
                }
            }
            return true;
        });
        return texts[0];
    }

    @Test
    public void messagesShowTasksAndNoticesApart() throws Exception {
        String texts = shows(MessageActivity.class, "新建巡店计划：朝阳门店", "五月巡店通知", "物料发放通知");
        assertFalse(texts, texts.contains("巡店计划\n"));
    }

    @Test
    public void surveyListsTheOpenSurveysOnly() throws Exception {
        String texts = shows(SurveyActivity.class, "五月门店满意度调研");
        assertFalse(texts, texts.contains("四月门店满意度调研"));
    }

    @Test
    public void albumsAreListed() throws Exception {
        shows(PicsManagementMainActivity.class, "门店照片", "活动照片");
    }

    @Test
    public void rankingShowsTheManagersOwnRank() throws Exception {
        shows(RankActivity.class, "王店长（我）", "92.5 分", "赵经理");
    }

    @Test
    public void resourcesAreListed() throws Exception {
        shows(ResourcePoolActivity.class, "门店陈列规范.pdf", "服务培训手册.pdf");
    }

    @Test
    public void shopCheckHistoryShowsTheChosenMonthsChecks() throws Exception {
        ShopCheckPlanHistoryActivity screen = Robolectric.buildActivity(ShopCheckPlanHistoryActivity.class).setup().get();
        // this month: nothing checked yet
        TestSupport.waitUntil(() -> "巡店数据为空！".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.tv_date_input).performClick();
        DatePickerDialog month = (DatePickerDialog) ShadowDialog.getLatestDialog();
        month.updateDate(2024, 3, 1);
        month.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView checks = (ListView) screen.findViewById(R.id.lv_shopcheck_historyplan);
        TestSupport.waitUntil(() -> checks.getAdapter().getCount() == 2);
        String second = TestSupport.texts(checks.getAdapter().getView(1, null, checks));
        assertTrue(second, second.contains("海淀门店"));
    }

    @Test
    public void footprintsShowTheManagersTracks() throws Exception {
        shows(MyFootprintsActivity.class, "超过了85%的管家", "42");
    }
}
