/*
 * Runs the driver's delivery screens under Robolectric against a stub backend, and each test
 * starts that backend and signs the fleet user in first. The main test lists two jobs, opens
 * DJF001 and starts it, then reloads the list to see its new status. It opens a waybill by touch
 * and delivers it with a camera photo written to the file the screen named. Finally it
 * batch-delivers the job's waybills and ends the job. The second test types a waybill number key
 * by key into a started job's search and checks that batch delivery sends only that waybill. A
 * helper reads a job row's code and status.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view.CDispatchTaskDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view.CDispatchTaskListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view.CDispatchTaskOrderDeliveryActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view.CDispatchTaskOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** "司机派送": the driver's delivery jobs as the backend holds them, a job's waybills, starting it, and a waybill's detail. */
@RunWith(RobolectricTestRunner.class)
public class CDispatchTaskListTest {

    @Test
    @Config(qualifiers = "h800dp") // a phone as tall as the host's screen: the started job's waybills are laid out
    public void listsTheDriversDeliveryJobsAndOpensOne() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        CDispatchTaskListActivity screen = Robolectric.buildActivity(CDispatchTaskListActivity.class).setup().get();
        ListView jobs = (ListView) screen.findViewById(R.id.lv_task_list);
        // Jobs arrive asynchronously; both rows must be listed before their code and status are
        // read.
        TestSupport.waitUntil(() -> jobs.getAdapter().getCount() == 2);
        assertEquals("DJF001 装车中", row(jobs, 0));
        assertEquals("DJF002 已发车", row(jobs, 1));
        // The page request names the carrier by the signed-in user's code, fleet01.
        assertEquals("fleet01", TestSupport.lastArgs("selectDeliveryJobByPage").getJSONObject(0).getString("carrierUserCode"));

        jobs.performItemClick(jobs.getAdapter().getView(0, null, jobs), 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        CDispatchTaskDetailActivity detail = Robolectric.buildActivity(CDispatchTaskDetailActivity.class, open).setup().get();
        ListView waybills = (ListView) detail.findViewById(R.id.list_order);
        TestSupport.waitUntil(() -> waybills.getAdapter().getCount() == 2);
        // The list only gets a height because the tall-screen qualifier leaves room for it under
        // the job's header.
        assertTrue("the waybills have room on the screen", waybills.getHeight() > 0);
        assertEquals("DJF001", ((TextView) detail.findViewById(R.id.tv_dispatch_task_code)).getText().toString());
        assertEquals("北京亦庄站", ((TextView) detail.findViewById(R.id.tv_start_addr)).getText().toString());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_package_num)).getText().toString());

        // 开始任务: the job leaves 装车中, its waybills can be chosen for 批量妥投, and the list says 已发车
        detail.findViewById(R.id.btn_start_task).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        // Starting the job, once confirmed, shows the carriage-plan selection and the
        // batch-delivery button.
        TestSupport.waitUntil(() -> detail.findViewById(R.id.layout_carriage_plan_select).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_batch_delivery).getVisibility());
        // A fresh list screen is built so the jobs are fetched again and DJF001's changed status
        // can be read.
        CDispatchTaskListActivity again = Robolectric.buildActivity(CDispatchTaskListActivity.class).setup().get();
        ListView jobsNow = (ListView) again.findViewById(R.id.lv_task_list);
        TestSupport.waitUntil(() -> jobsNow.getAdapter().getCount() == 2 && "DJF001 已发车".equals(row(jobsNow, 0)));

        // a waybill of the job, its row tapped by a finger (its 选择 box takes no focus), opens with what the backend
        // holds for it: receiver, address, packages, services
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // laid out
        // getChildAt needs the rows laid out, hence the idle above; a touch, not performItemClick,
        // reaches the row as a finger would.
        TestSupport.touch(waybills.getChildAt(0).findViewById(R.id.tv_dispatch_order_code));
        CDispatchTaskOrderDetailActivity waybill = Robolectric.buildActivity(CDispatchTaskOrderDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView receiver = (TextView) waybill.findViewById(R.id.tv_receiver_name);
        TestSupport.waitUntil(() -> "陈先生".equals(receiver.getText().toString()));
        assertEquals("北京市朝阳区示例路21号", ((TextView) waybill.findViewById(R.id.tv_dest_addr)).getText().toString());
        // This waybill carries the return service and not the heavy-goods one.
        assertEquals(View.VISIBLE, waybill.findViewById(R.id.tv_valueadd_service_return).getVisibility());
        assertEquals(View.GONE, waybill.findViewById(R.id.tv_valueadd_service_heavy).getVisibility());

        // 配送 (妥投) with a photo of the signature taken: the job's list shows the waybill delivered
        waybill.findViewById(R.id.btn_delivery).performClick();
        CDispatchTaskOrderDeliveryActivity sign = Robolectric.buildActivity(CDispatchTaskOrderDeliveryActivity.class,
                shadowOf(waybill).getNextStartedActivity()).setup().get();
        GridView photos = (GridView) sign.findViewById(R.id.gv_sign_imgs_upload);
        // Tapping the first photo cell offers a choice; its item 0 starts the camera for a result.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(sign).getNextStartedActivityForResult().intent;
        // the camera writes its shot where the screen asked it to
        String shot = ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        // A small 40×30 JPEG is written under the screen's external cache dir, at the name taken
        // from the camera's output URI.
        try (FileOutputStream out = new FileOutputStream(new File(sign.getExternalCacheDir(), shot))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera returns no data: the screen reads the photo from the file it asked for.
        shadowOf(sign).receiveResult(camera, Activity.RESULT_OK, null);
        sign.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(sign::isFinishing);
        // Another detail screen from the same intent reloads the job, showing JDVC00001 delivered
        // while the list still holds both waybills.
        ListView after = (ListView) Robolectric.buildActivity(CDispatchTaskDetailActivity.class, open).setup().get().findViewById(R.id.list_order);
        // A row's text begins with code, piece count and status, each ended by a newline.
        TestSupport.waitUntil(() -> after.getAdapter().getCount() == 2
                && TestSupport.texts(after.getAdapter().getView(0, null, after)).startsWith("JDVC00001\n1件\n配送完成\n"));

        // 批量妥投 of the started job's waybills (全选, 批量妥投, 确认): both rows 配送完成, then 结束任务 ends it 已完成
        detail.findViewById(R.id.cb_check_all).performClick();
        detail.findViewById(R.id.btn_batch_delivery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        // Pending backend answers are awaited so that the toast and the second row's new status
        // are read after the batch completes.
        TestSupport.waitForAnswers();
        TestSupport.waitUntil(() -> "批量妥投成功！".equals(ShadowToast.getTextOfLatestToast())
                && TestSupport.texts(waybills.getAdapter().getView(1, null, waybills)).contains("\n配送完成\n"));
        detail.findViewById(R.id.btn_finish_task).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        // contentEquals compares the status text whatever CharSequence type the TextView returns.
        TestSupport.waitUntil(() -> "已完成".contentEquals(((TextView) detail.findViewById(R.id.tv_status)).getText()));
    }

    @Test
    public void aWaybillNumberTypedInAStartedJobChoosesOnlyThatWaybillForBatchDelivery() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        CDispatchTaskListActivity screen = Robolectric.buildActivity(CDispatchTaskListActivity.class).setup().get();
        ListView jobs = (ListView) screen.findViewById(R.id.lv_task_list);
        TestSupport.waitUntil(() -> jobs.getAdapter().getCount() == 2);
        jobs.performItemClick(jobs.getAdapter().getView(0, null, jobs), 0, 0);
        CDispatchTaskDetailActivity detail = Robolectric.buildActivity(CDispatchTaskDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView waybills = (ListView) detail.findViewById(R.id.list_order);
        TestSupport.waitUntil(() -> waybills.getAdapter().getCount() == 2);
        detail.findViewById(R.id.btn_start_task).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(() -> detail.findViewById(R.id.layout_carriage_plan_select).getVisibility() == View.VISIBLE);
        // Backend answers from starting the job are awaited before typing, so the search below
        // works on the started job's list.
        TestSupport.waitForAnswers();

        // JDVC00002 typed key by key: JDVC00001, which its first keys also match, is not chosen with it
        EditText search = (EditText) detail.findViewById(R.id.et_search_task_no);
        // Appending one character at a time fires the search on each key; after "JDVC0000" both
        // waybills still match.
        for (char c : "JDVC00002".toCharArray()) {
            search.append(String.valueOf(c));
        }
        detail.findViewById(R.id.btn_batch_delivery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(() -> TestSupport.lastArgs("doBatchDeliverySign") != null);
        JSONArray signed = TestSupport.lastArgs("doBatchDeliverySign").getJSONObject(0).getJSONArray("transbills");
        // Only the typed waybill is sent for batch signing, not the one that matched the earlier
        // keys.
        assertEquals(1, signed.size());
        assertEquals("JDVC00002", signed.getJSONObject(0).getString("transbillCode"));
    }

    /** A job row's code and status. */
    private static String row(ListView jobs, int i) {
        // The adapter builds the row anew, so this reads the data behind it whether or not the row
        // is on screen.
        android.view.View row = jobs.getAdapter().getView(i, null, jobs);
        return ((TextView) row.findViewById(R.id.tv_dispatch_task_code)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_dispatch_task_status)).getText();
    }
}
