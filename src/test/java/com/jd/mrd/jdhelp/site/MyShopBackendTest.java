/*
 * Exercises the site manager's shop screens against the TestSupport backend, with the app user set
 * to site01 before each test. It covers the shop list, a shop check with its sign-in and sign-out,
 * two check items, a summary whose photo was never written, and a monthly report. Each next screen
 * is built with Robolectric from the intent the previous screen really started, so the extras
 * passed between screens are the app's own. The helpers chain in a fixed order: openList, then
 * openCheck, then openItem and takePhoto. A sign-in made on one screen is then read back by
 * screens opened later in the same test.
 */
package com.jd.mrd.jdhelp.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.myshop.activity.CheckShopActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.MyShopListActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.ShopCheckReportActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.ShopImageCheckActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.ShopSummaryActivity;
import com.jd.mrd.jdhelp.site.myshop.util.FileUtils;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** My shops (我的门店, the site role's first entry): the shops the backend holds for the signed-in site manager. */
@RunWith(RobolectricTestRunner.class)
public class MyShopBackendTest {

    /**
     * JUnit runs this before every test, so the backend is started and the user is set before any
     * screen is built and sends its first request.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        CommonBase.setAppUsername("site01");
    }

    private static MyShopListActivity openList() throws Exception {
        MyShopListActivity screen = Robolectric.buildActivity(MyShopListActivity.class, new Intent()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_myshop_list);
        // Returns only after the adapter holds the 2 shops the backend lists for site01. Callers
        // can then tap rows 0 and 1 without racing the load.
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
        // Clicks row 0 with a fresh adapter view. The list answers by starting the check for that
        // shop, and the started intent is read back from the list's shadow.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // getNextStartedActivity removes the intent it returns, so each call of this helper needs
        // its own click first.
        return Robolectric.buildActivity(CheckShopActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aShopCheckIsSignedInAndOut() throws Exception {
        MyShopListActivity screen = openList();
        CheckShopActivity check = openCheck(screen);
        TextView signIn = (TextView) check.findViewById(R.id.tv_checkshop_signin_time);
        TextView signOut = (TextView) check.findViewById(R.id.tv_checkshop_signout_time);
        assertEquals("门店编号：S001", ((TextView) check.findViewById(R.id.tv_checkshop_shopno)).getText().toString());
        // The test waits for 未签到 before tapping, so the sign-in button acts on a check whose data
        // has loaded.
        TestSupport.waitUntil(() -> "签到时间：未签到".equals(signIn.getText().toString()));
        // the check asks for its plan, sign-in and sign-out at once: all shown before a tap
        TestSupport.waitForAnswers();

        // A successful sign-in changes the time label, shows 签到成功！ and disables the button, which
        // prevents a second sign-in.
        check.findViewById(R.id.btn_checkshop_signin).performClick();
        TestSupport.waitUntil(() -> !signIn.getText().toString().equals("签到时间：未签到"));
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(check.findViewById(R.id.btn_checkshop_signin).isEnabled());
        // the sign-in reloads the check's plan, sign-in and sign-out: shown before the sign-out
        TestSupport.waitForAnswers();
        // The sign-out is pressed only after waitForAnswers, so it acts on the check reloaded by
        // the sign-in rather than on the state from before it.
        check.findViewById(R.id.btn_checkshop_signout).performClick();
        TestSupport.waitUntil(() -> !signOut.getText().toString().equals("签退时间：未签退"));
        assertFalse(check.findViewById(R.id.btn_checkshop_signout).isEnabled());

        // opened again, the shop's check shows this month's sign-in and sign-out; the other shop's none
        CheckShopActivity again = openCheck(screen);
        TextView shown = (TextView) again.findViewById(R.id.tv_checkshop_signin_time);
        // The reopened check must show exactly the text the first screen shows, which ties it to
        // the stored sign-in. The startsWith check then confirms that a date has replaced 未签到.
        TestSupport.waitUntil(() -> shown.getText().toString().equals(signIn.getText().toString()));
        assertTrue(shown.getText().toString().startsWith("签到时间：20"));
        ListView list = (ListView) screen.findViewById(R.id.lv_myshop_list);
        // Row 1 is the second shop. Its check is built here from the next started intent because
        // openCheck only taps row 0.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        CheckShopActivity other = Robolectric.buildActivity(CheckShopActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView none = (TextView) other.findViewById(R.id.tv_checkshop_signin_time);
        TestSupport.waitUntil(() -> "签到时间：未签到".equals(none.getText().toString()));
        // The second shop's sign-in button stays enabled, so the sign-in made at the first shop
        // does not apply to it.
        assertTrue(other.findViewById(R.id.btn_checkshop_signin).isEnabled());
    }

    /** The item's screen as the check starts it on a tap of its row. */
    private static <A extends Activity> ActivityController<A> openItem(CheckShopActivity check, int row, Class<A> screen) {
        ListView items = (ListView) check.findViewById(R.id.lv_checkshop_items);
        // Tapping the item's row makes the check start that item's screen. The controller is
        // returned instead of the activity so the caller can drive its lifecycle afterwards.
        items.performItemClick(items.getAdapter().getView(row, null, items), row, row);
        return Robolectric.buildActivity(screen, shadowOf(check).getNextStartedActivity()).setup();
    }

    /** A photo taken with the camera from the grid's add cell (the camera writes it where it was asked to). */
    private static void takePhoto(Activity item, GridView grid) throws Exception {
        // The add cell is the grid's last position. With no photos yet the count is 1, which puts
        // it at position 0.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        // The tap opens a popup window, reached through the application's shadow. Its camera
        // button starts the camera for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_popupwindows_camera).performClick();
        Intent camera = shadowOf(item).getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT holds the Uri where the screen expects the picture. Only its last path
        // segment is used, joined to FileUtils.photoDir, so the file lands under the name the
        // screen will look for.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(FileUtils.photoDir, photo.getLastPathSegment()))) {
            // A 40×30 bitmap compressed as JPEG at quality 90 gives a real, decodable image file
            // for the upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is RESULT_OK with no data intent, because the picture arrives through the
        // file written above and not through the result.
        shadowOf(item).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * Returns the texts of one check item's row, where its state word, such as 已完成 or 未开始, is
     * shown.
     */
    private static String itemState(CheckShopActivity check, int row) {
        ListView items = (ListView) check.findViewById(R.id.lv_checkshop_items);
        return TestSupport.texts(items.getAdapter().getView(row, null, items));
    }

    @Test
    public void aSignedInCheckShowsTheItemsDone() throws Exception {
        MyShopListActivity screen = openList();
        ListView list = (ListView) screen.findViewById(R.id.lv_myshop_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The controller is kept so that the check can be paused and resumed after the items are
        // sent.
        ActivityController<CheckShopActivity> controller = Robolectric.buildActivity(CheckShopActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        CheckShopActivity check = controller.get();
        TextView plan = (TextView) check.findViewById(R.id.tv_checkshop_planstatus);
        TestSupport.waitUntil(() -> "签到时间：未签到".equals(((TextView) check.findViewById(R.id.tv_checkshop_signin_time)).getText().toString()));
        // The plan reads 未巡店 before the sign-in. After it, the plan reads 巡店中, polled together
        // with the disabled sign-in button.
        assertEquals("计划状态：未巡店", plan.getText().toString());
        TestSupport.waitForAnswers();
        check.findViewById(R.id.btn_checkshop_signin).performClick();
        TestSupport.waitUntil(() -> "计划状态：巡店中".equals(plan.getText().toString())
                && !check.findViewById(R.id.btn_checkshop_signin).isEnabled());

        // Row 0 of the items opens the image check and row 1 opens the summary.
        ActivityController<ShopImageCheckActivity> imageScreen = openItem(check, 0, ShopImageCheckActivity.class);
        ShopImageCheckActivity image = imageScreen.get();
        ((EditText) image.findViewById(R.id.et_shop_scores)).setText("90");
        // A score and one photo are both given before the send.
        takePhoto(image, (GridView) image.findViewById(R.id.gv_shopcheck_imgs));
        image.findViewById(R.id.btn_send).performClick();
        TestSupport.waitUntil(image::isFinishing);
        // Once the image screen finishes, its controller is taken through pause, stop and destroy,
        // so that screen has ended before the next item opens.
        imageScreen.pause().stop().destroy();

        ShopSummaryActivity summary = openItem(check, 1, ShopSummaryActivity.class).get();
        takePhoto(summary, (GridView) summary.findViewById(R.id.gv_shopvisit_summary_imgs));
        summary.findViewById(R.id.btn_send).performClick();
        // Sending with a photo but no highlights is refused with 请输入亮点！. Both text fields are
        // filled before the second send.
        assertEquals("请输入亮点！", ShadowToast.getTextOfLatestToast());
        ((EditText) summary.findViewById(R.id.et_goodpoints)).setText("陈列整齐");
        ((EditText) summary.findViewById(R.id.et_shortcomings)).setText("库存偏少");
        summary.findViewById(R.id.btn_send).performClick();
        TestSupport.waitUntil(summary::isFinishing);

        // back on the check: the two items done, the others not begun, the plan still in progress
        controller.pause().resume();
        // Pausing and resuming the check makes it show its items again. The test waits on row 1,
        // the last item sent, before reading rows 0 and 2.
        TestSupport.waitUntil(() -> itemState(check, 1).contains("已完成"));
        assertTrue(itemState(check, 0), itemState(check, 0).contains("已完成"));
        assertTrue(itemState(check, 2), itemState(check, 2).contains("未开始"));
        assertEquals("计划状态：巡店中", plan.getText().toString());
        // The first summary stored by the backend must carry the highlights text typed into the
        // form.
        assertEquals("陈列整齐", ((JSONObject) BackendStub.stored("summary").get(0)).getString("highlights"));
    }

    @Test
    public void openingAnotherShopClearsTheCheckInProgress() throws Exception {
        // The list's controller is kept so it can be paused and resumed, which makes it fetch the
        // shops again.
        ActivityController<MyShopListActivity> shops = Robolectric.buildActivity(MyShopListActivity.class, new Intent()).setup();
        MyShopListActivity screen = shops.get();
        ListView list = (ListView) screen.findViewById(R.id.lv_myshop_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        CheckShopActivity check = openCheck(screen);
        TestSupport.waitForAnswers();
        check.findViewById(R.id.btn_checkshop_signin).performClick();
        TestSupport.waitUntil(() -> !check.findViewById(R.id.btn_checkshop_signin).isEnabled());
        // the list, fetched again, shows the shop signed in at as being checked
        shops.pause().resume();
        // After the refetch, row 0 (the shop signed in at) shows 巡店中.
        TestSupport.waitUntil(() -> TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("巡店中"));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Tapping the other shop while a check is in progress shows a dialog instead of starting a
        // screen. The null next started activity proves that no screen was started.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // Confirming the dialog clears the check in progress. Only after the toast 数据恢复成功！ is the
        // check of S002 started, with its shop number in the shopNo extra.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "数据恢复成功！".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("S002", next.getStringExtra("shopNo"));

        shops.pause().resume();
        // After the clear, the first shop is back to 未巡店, and its reopened check offers the
        // sign-in again.
        TestSupport.waitUntil(() -> TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("未巡店"));
        CheckShopActivity first = openCheck(screen);
        TextView signIn = (TextView) first.findViewById(R.id.tv_checkshop_signin_time);
        TestSupport.waitUntil(() -> "签到时间：未签到".equals(signIn.getText().toString()));
        assertTrue(first.findViewById(R.id.btn_checkshop_signin).isEnabled());
    }

    @Test
    public void aSummaryWhosePhotoWasNeverWrittenSaysTheUploadFailed() throws Exception {
        // These are the extras a check passes to its summary, set by hand. They open the summary
        // directly as item 未开始 of shop S001, with the plan 巡店中.
        Intent open = new Intent().putExtra("state", "未开始").putExtra("shopNo", "S001").putExtra("signedId", "1")
                .putExtra("planStatus", "巡店中");
        ShopSummaryActivity summary = Robolectric.buildActivity(ShopSummaryActivity.class, open).setup().get();
        TestSupport.waitForAnswers();
        GridView grid = (GridView) summary.findViewById(R.id.gv_shopvisit_summary_imgs);
        // The add cell is the grid's last position, so count − 1 is the cell to tap.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_popupwindows_camera).performClick();
        // the camera answers OK but wrote no picture
        shadowOf(summary).receiveResult(shadowOf(summary).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ((EditText) summary.findViewById(R.id.et_goodpoints)).setText("陈列整齐");
        ((EditText) summary.findViewById(R.id.et_shortcomings)).setText("库存偏少");
        // The camera returned OK but no file exists where it was asked to write. The send
        // therefore fails with 图片上传失败！.
        summary.findViewById(R.id.btn_send).performClick();
        assertEquals("图片上传失败！", ShadowToast.getTextOfLatestToast());
        // Either no dialog was ever shown or the latest one is no longer showing; both outcomes
        // pass.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A month's report opened from the history shows the findings the backend holds for it. */
    @Test
    public void aMonthlyReportShowsItsFindings() throws Exception {
        // This registers an answer for this single call, so the report's fields come from the
        // test. Highlights and insufficient fill the two views checked below; improve is not
        // asserted.
        BackendStub.handle("getCheckReportByManagerNoAndMonth", call -> new JSONObject().fluentPut("highlights", "陈列整齐")
                .fluentPut("insufficient", "库存偏少").fluentPut("improve", "及时补货"));
        // The year, month and report ID are the extras the report screen is opened with.
        Intent open = new Intent().putExtra("year", 2024).putExtra("month", 4).putExtra("ID", "R1");
        ShopCheckReportActivity report = Robolectric.buildActivity(ShopCheckReportActivity.class, open).setup().get();
        // The test waits for all answers before reading the views, because they are filled only
        // once the report call returns.
        TestSupport.waitForAnswers();
        assertEquals("陈列整齐", ((TextView) report.findViewById(R.id.tv_goodpoints)).getText().toString());
        assertEquals("库存偏少", ((TextView) report.findViewById(R.id.tv_problems)).getText().toString());
    }
}
