/*
 * Checks the me page of the main menu: which rows it lists for different accounts, and where the
 * feedback, update check, role switch and signature rows lead. openMePage signs in through
 * WorkerRoleTest, switches to the me tab and idles the main looper. rows reads every non-footer
 * row through the adapter as its title, joined by a bar to its side text when that is not empty.
 * tapRow clicks the first row with a matching title and idles, or fails with the current row list
 * when none matches.
 */
package com.jd.mrd.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.menu.R;
import com.norlenia.heaven.signsdk.NameConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import jd.mrd.androidfeedback.activity.FeedbackWebActivity;
import jd.mrd.androidfeedback.bean.JDLogisticsFeedbackBean;

@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private static MenuBaseNewActivity openMePage(String account) throws Exception {
        MenuBaseNewActivity menu = WorkerRoleTest.openMenu(account).get();
        menu.findViewById(R.id.rb_menu_base_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** The rows of the me list, each as its texts ("意见反馈", or "切换角色|TC" with the side text). */
    private static List<String> rows(MenuBaseNewActivity menu) {
        ListView list = (ListView) menu.findViewById(R.id.content_list);
        List<String> rows = new ArrayList<>();
        // The adapter's count includes footer views, which come after the items, so subtracting
        // getFooterViewsCount keeps the loop on item rows.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String title = ((TextView) row.findViewById(com.jd.mrd.jdhelp.base.R.id.title_tv)).getText().toString();
            String other = ((TextView) row.findViewById(com.jd.mrd.jdhelp.base.R.id.title_other)).getText().toString();
            // A row titled 切换角色 with side text TC becomes 切换角色|TC; a row with empty side text is
            // just its title.
            rows.add(other.isEmpty() ? title : title + "|" + other);
        }
        return rows;
    }

    private static void tapRow(MenuBaseNewActivity menu, String title) {
        ListView list = (ListView) menu.findViewById(R.id.content_list);
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only the first row whose title matches is clicked; idling then lets the click's
            // posted work finish before the caller checks results.
            if (title.equals(((TextView) row.findViewById(com.jd.mrd.jdhelp.base.R.id.title_tv)).getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reaching here means no row matched; the message lists the rows that were present.
        throw new AssertionError("no row " + title + " in " + rows(menu));
    }

    @Test
    public void feedbackOpensFeedbackPageForTheSignedInUser() throws Exception {
        MenuBaseNewActivity menu = openMePage("sorter01");
        tapRow(menu, "意见反馈");
        Intent feedback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackWebActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback page receives the user's data as a serializable bean; its pin and role
        // index must be sorter01's.
        JDLogisticsFeedbackBean bean = (JDLogisticsFeedbackBean) feedback.getSerializableExtra("feedback_bean");
        assertEquals("sorter01_pin", bean.getCk_pin());
        assertEquals("6", bean.getCk_role_index());
    }

    @Test
    public void checkUpdateSaysTheAppIsLatest() throws Exception {
        MenuBaseNewActivity menu = openMePage("sorter01");
        tapRow(menu, "检查更新");
        // the loading dialog ("加载中...") comes first; the check's answer replaces it
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !"加载中...".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("当前已是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void switchRoleEntryPicksTheOtherModule() throws Exception {
        MenuBaseNewActivity menu = openMePage("driver01");
        // driver01 holds two modules and starts on TC, so the switch row shows TC as its side
        // text.
        assertTrue(rows(menu).contains("切换角色|TC"));
        tapRow(menu, "切换角色");
        RadioGroup roles = (RadioGroup) menu.findViewById(R.id.role_content_rg);
        // Child 1 is the second role; after idling, both the row's side text and the header's role
        // name must name it.
        roles.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(rows(menu).toString(), rows(menu).contains("切换角色|分拣中心"));
        assertEquals("分拣中心", WorkerRoleTest.roleName(menu));
    }

    @Test
    public void entriesFollowTheUsersAuthority() throws Exception {
        // one module, no signature flag: the common entries only
        MenuBaseNewActivity menu = openMePage("sorter01");
        // List equality also compares order, so exactly these three entries must appear, in this
        // order, with nothing else.
        assertEquals(List.of("意见反馈", "关于我们", "检查更新"), rows(menu));

        // the ninth authority flag puts the signature upload first; it opens the signature screen
        menu = openMePage("signer01");
        assertEquals("签名上传", rows(menu).get(0));
        tapRow(menu, "签名上传");
        Intent sign = shadowOf(menu).getNextStartedActivity();
        assertEquals(NameConfirmActivity.class.getName(), sign.getComponent().getClassName());
        // The signature screen gets a cookie string that must end with the signed-in user's pin;
        // the cookie itself is the failure message.
        assertTrue(sign.getStringExtra("Cookie"), sign.getStringExtra("Cookie").endsWith(";pin=signer01_pin"));
    }
}
