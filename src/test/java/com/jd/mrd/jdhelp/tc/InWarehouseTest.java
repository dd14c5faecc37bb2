/*
 * Drives the 仓储入库 screens of the TC menu under Robolectric against the stub backend. Setup builds
 * the transport menu fragment from its MenuRout route, hosts it in an AboutActivity and clicks the
 * grid cell named 仓储入库, so each test starts on the in-warehouse menu. From there the contact
 * search sends the trimmed booking number and shows or hides its result block. The feedback form
 * uploads a gallery picture and stores a work order that carries the returned file address.
 * BackendStub records each call and stored object, which is how the tests check what was sent.
 */
package com.jd.mrd.jdhelp.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.MenuRout;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.tc.function.inwarehouse.activity.SearchContactActivity;
import com.jd.mrd.menu.activity.AboutActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** 仓储入库 (TC menu): its two rows, 意见反馈 with a picture, and 查询联系人 finding a booking's warehouse contact. */
@RunWith(RobolectricTestRunner.class)
public class InWarehouseTest {

    /**
     * The in-warehouse menu activity, built anew before each test; every test navigates onward
     * from it.
     */
    private Activity inWarehouse;

    @Before
    public void openFromTheTcMenu() throws Exception {
        TestSupport.startBackend();
        // The fragment class is found at run time from the route's path and made through its
        // no-argument constructor, so a path naming no such class makes setup throw.
        BaseMenuFragment menu = (BaseMenuFragment) Class.forName(MenuRout.getMenuRout("jdhelp_00007").getMenuPath()).newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("menuCode", "1111111111111111111111111");
        menu.setArguments(arguments);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and grid exist on the next line;
        // the idle then runs the main-loop work posted while it was added.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) menu.getView().findViewById(com.jd.mrd.jdhelp.R.id.gv_menu_transport_menu);
        // Every cell is scanned and each one named 仓储入库 is clicked with a freshly built view; if
        // none matches, no activity starts and start fails on the null intent.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("仓储入库".equals(((MenuBean) grid.getAdapter().getItem(i)).getMenu_name())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is read from the application's shadow, not from the host activity's.
        inWarehouse = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds the activity class that the intent names and runs it through setup with that intent,
     * so its extras reach the screen; a class that is no Activity fails in asSubclass.
     */
    private static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps the contact row and builds the screen it starts; the cast fails if that row opens any
     * other screen.
     */
    private SearchContactActivity searchContact() throws Exception {
        View row = inWarehouse.findViewById(R.id.rl_inwarehousemenu_search_contact);
        row.performClick();
        return (SearchContactActivity) start(shadowOf(inWarehouse).getNextStartedActivity());
    }

    @Test
    public void menuShowsItsTwoRowsWithTheirLabels() {
        View feedback = inWarehouse.findViewById(R.id.rl_inwarehousemenu_feedback);
        View contact = inWarehouse.findViewById(R.id.rl_inwarehousemenu_search_contact);
        // The joined text must be exactly the label plus a newline, so a row showing any extra
        // text fails.
        assertEquals("意见反馈\n", TestSupport.texts(feedback));
        assertEquals("查询联系人\n", TestSupport.texts(contact));
        // A height above zero shows the rows were laid out, not just inflated.
        assertTrue(feedback.getHeight() > 0 && contact.getHeight() > 0);
    }

    @Test
    public void bookingNumberFindsItsWarehouseContact() throws Exception {
        CommonBase.setAppUsername("driver01"); // a booking of tc01's: a booking number names its warehouse whoever asks
        SearchContactActivity screen = searchContact();
        ((EditText) screen.findViewById(R.id.et_search_contact_no)).setText(" YY1002 ");
        screen.findViewById(R.id.btn_search_contact).performClick();
        TestSupport.waitUntil(() -> screen.findViewById(R.id.ll_search_contact_result).getVisibility() == View.VISIBLE);

        // The last recorded call carries the number as a quoted JSON string, with the spaces
        // around " YY1002 " gone.
        assertEquals("\"YY1002\"", BackendStub.calls().get(BackendStub.calls().size() - 1).form.get("param"));
        assertEquals("廊坊二号仓", text(screen, R.id.tv_search_contact_warehouse));
        assertEquals("河北省廊坊市开发区", text(screen, R.id.tv_search_contact_address));
        assertEquals("赵主管", text(screen, R.id.tv_search_contact_name));
        assertEquals("13900000001", text(screen, R.id.tv_search_contact_phone));
    }

    @Test
    public void unknownBookingSaysNoWarehouseAndEmptyInputSendsNothing() throws Exception {
        CommonBase.setAppUsername("tc01");
        SearchContactActivity screen = searchContact();
        // With the input still empty, the toast refuses the search before any request, so the stub
        // has recorded no call.
        screen.findViewById(R.id.btn_search_contact).performClick();
        assertEquals("请输入预约单号", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.calls().isEmpty());

        ((EditText) screen.findViewById(R.id.et_search_contact_no)).setText("YY404");
        screen.findViewById(R.id.btn_search_contact).performClick();
        // The toast comes only after the stub answers, so the test waits for it instead of
        // asserting at once.
        TestSupport.waitUntil(() -> "未查到仓库信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_search_contact_result).getVisibility());
    }

    @Test
    public void feedbackWithAPictureSendsItsAddressAndIsListed() throws Exception {
        CommonBase.setInterfaceParam("tc01");
        inWarehouse.findViewById(R.id.rl_inwarehousemenu_feedback).performClick();
        Activity form = start(shadowOf(inWarehouse).getNextStartedActivity());
        // Region and reason are each set by picking item 0 of the dialog that the tap opens; the
        // history row later shows 不合理拒收 as the reason picked.
        for (int view : new int[]{R.id.tv_feedback_region, R.id.tv_feedback_reason}) {
            form.findViewById(view).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        ((EditText) form.findViewById(R.id.et_feedback_order_no)).setText("YY1001");
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("卸货口堵塞");

        // a picture from the gallery, whose file the media store knows
        File picture = new File(form.getCacheDir(), "dock.jpg");
        // A real 40x30 JPEG is written so that the path the cursor returns names an existing file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.parse("content://gallery.test/images/9");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{picture.getAbsolutePath()}});
        // Queries on this uri are answered with a one-row cursor whose DATA column holds the
        // file's path, which is how the form gets from the gallery uri to a file.
        shadowOf(form.getContentResolver()).setCursor(uri, cursor);
        GridView pictures = (GridView) form.findViewById(R.id.gv_feedback_images);
        // Tapping picture cell 0 opens a popup whose photo button starts the gallery pick; that
        // pick is answered below with RESULT_OK and the uri.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tc_feedback_btn_popup_photo).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(uri));
        form.findViewById(R.id.btn_feedback_submit).performClick();
        // The form finishes only after the submission is answered, so waiting on isFinishing
        // covers both the upload and the work order.
        TestSupport.waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // the work order carries the address the upload answered
        JSONObject order = (JSONObject) BackendStub.stored("receiverBizWorkOrder").get(0);
        // The stub's upload answers with its base URL plus files/ and the file name, and the first
        // file entry of the work order must hold exactly that address.
        assertEquals(BackendStub.getBaseUrl() + "files/dock.jpg",
                order.getJSONArray("workOrderFileDTOList").getJSONObject(0).getString("fileUrl"));

        form.findViewById(R.id.tv_feedback_history).performClick();
        Activity history = start(shadowOf(form).getNextStartedActivity());
        ListView list = (ListView) history.findViewById(R.id.lv_feedback);
        // The history list fills after its request is answered; the one row is the feedback this
        // test submitted.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        // The row text is the assertion's message, so a failure shows what the row held.
        assertTrue(row, row.contains("YY1001") && row.contains("不合理拒收\n") && row.contains("卸货口堵塞"));
    }
}
