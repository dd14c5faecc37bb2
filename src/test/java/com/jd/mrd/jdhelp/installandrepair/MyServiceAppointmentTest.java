/*
 * Robolectric tests of MyServiceMainActivity's install-order list, opened with type "1" or "2",
 * and of the screens its row buttons start. Helpers open the list, find a row by its imOrderId,
 * follow the activity a row button started for a result, and later hand that activity's result
 * code back to the list. This lets each test check how the list changes after an appointment,
 * cancel, reassignment or feedback. Many tests wait with bothListAnswersIn before tapping, so a
 * late list answer cannot overwrite what the tap changed. The field started carries the followed
 * intent from follow to back.
 */
package com.jd.mrd.jdhelp.installandrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.AppintmentCustomerActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.AppintmentCustomerForCleanActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.FeedBackActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.MyServiceMainActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.ResultFeedBackforCleanActivity;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.activity.GoHomeInstallFeedBackActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment.CompleteAndSignFragment;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** Install and repair 我的服务 (menu entries 0 待预约 and 1 待反馈, extra type "1" / "2"): install01's orders, and what an
 *  appointment or a feedback leaves in the lists. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceAppointmentTest {

    /**
     * Runs before each test.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        CommonBase.setAppUsername("install01");
        // pendingOrderInfos is reached through the class and so is shared between tests. Clearing
        // it keeps one test's orders from deciding which orders the next test marks as new.
        InstallAndRepairConstants.pendingOrderInfos.clear();
    }

    /**
     * The type extra picks the page: "1" gives 待预约 and "2" gives 待反馈. setup() runs create, start
     * and resume.
     */
    private static MyServiceMainActivity open(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyServiceMainActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MyServiceMainActivity.class, intent).setup().get();
    }

    /** The install-order page's list (the first page of the pager). */
    private static ListView installList(MyServiceMainActivity screen) {
        // Takes the first fragment the activity's support fragment manager holds, and then its
        // list view.
        return (ListView) screen.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.my_service_content_listview);
    }

    /** The texts of the list's rows, one row per line. */
    private static String rows(ListView list) {
        // Each row is built fresh with no view to reuse, and its line breaks become spaces, so
        // each row fills one line of the result.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(TestSupport.texts(list.getAdapter().getView(i, null, list)).replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    /**
     * Finds the row whose OrderInfo has the given imOrderId and builds its view. Click listeners
     * set in getView are therefore attached to the view that is returned.
     */
    private static View rowOf(ListView list, String imOrderId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (imOrderId.equals(((OrderInfo) list.getAdapter().getItem(i)).getImOrderId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        // When the order is absent, the failure message lists every row shown.
        throw new AssertionError(imOrderId + " not listed:\n" + rows(list));
    }

    /** The 待反馈 page asks for its list twice as it opens (on creation and on start): a row is tapped once both answers
     *  are in, as the second, coming after the list the tap changes, would bring back the list from before it. */
    private static void bothListAnswersIn() throws InterruptedException {
        TestSupport.waitForAnswers();
    }

    /**
     * The intent most recently followed, which back needs to route the result to the right
     * request.
     */
    private Intent started;

    /** The screen a row's button starts, as the list starts it (for a result). */
    private <A extends Activity> A follow(MyServiceMainActivity list, Class<A> screen) {
        // Takes the most recent start-for-result off Robolectric's queue.
        started = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Once the screen has finished, the list gets its result. */
    private void back(MyServiceMainActivity list, Activity screen) throws Exception {
        // The screen finishes on its own after submitting, which may happen only after the backend
        // answers, so the test polls for it.
        TestSupport.waitUntil(screen::isFinishing);
        // Robolectric matches the intent to its request code and delivers the screen's result code
        // with no data to the list, which then reloads.
        shadowOf(list).receiveResult(started, shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void ordersWaitingForAppointmentAreListed() throws Exception {
        MyServiceMainActivity screen = open("1");
        ListView list = installList(screen);
        // Four install orders are waiting for an appointment.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);

        assertEquals("待预约", ((TextView) screen.findViewById(R.id.tv_bar_titel_titel)).getText().toString());
        // The tab's label carries the page's count.
        assertTrue(TestSupport.texts(screen.findViewById(R.id.top_tabView)).contains("安装单(4)"));
        // The row's text doubles as the failure message.
        String shown = TestSupport.texts(rowOf(list, "IM5001"));
        // The appointment period shown is three days from today, 09:00-12:00.
        assertTrue(shown, shown.contains("周八") && shown.contains("北京市东城区东直门内大街3号")
                && shown.contains(java.time.LocalDate.now().plusDays(3) + "\t\t09:00-12:00"));
        // a furniture order waiting for its feedback is not among them
        assertFalse(rows(list).contains("IM3001"));
    }

    @Test
    public void theAppointmentLinksTheWarrantyOfferedForTheOrder() throws Exception {
        MyServiceMainActivity screen = open("1");
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        // The click reaches the listener that getView set on this fresh row view.
        rowOf(list, "IM5001").findViewById(R.id.appintment_customer_btn).performClick();
        AppintmentCustomerActivity appointment = follow(screen, AppintmentCustomerActivity.class);
        TextView offer = (TextView) appointment.findViewById(R.id.tv_view_yb);
        // The warranty offer text appears once the order detail is answered.
        TestSupport.waitUntil(() -> "空调延长保修服务".equals(offer.getText().toString()));
        offer.performClick();
        // The link ends with IM5001's order number, O5001.
        assertTrue(shadowOf(appointment).getNextStartedActivity().getStringExtra("url").endsWith("/warranty/O5001"));
    }

    /** 取消 opens its form under the order, in the page's scroll view, which scrolls down to it on a phone's screen. */
    @Test
    public void theCancelFormIsScrolledTo() throws Exception {
        MyServiceMainActivity screen = open("1");
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        rowOf(list, "IM5001").findViewById(R.id.appintment_customer_btn).performClick();
        AppintmentCustomerActivity appointment = follow(screen, AppintmentCustomerActivity.class);
        // Waits for the order detail, so the cancel form opens on a screen that is filled in.
        TestSupport.waitUntil(() -> "周八".equals(((TextView) appointment.findViewById(R.id.customer_name_text)).getText().toString()));
        // Tapping 取消 schedules the scroll.
        appointment.findViewById(R.id.cancel_service_rbtn).performClick();
        // the page starts scrolling down 0.2 s after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The 300 ms idle above has run past the scroll's 0.2 s delay, so the page has moved down.
        ScrollView page = (ScrollView) appointment.findViewById(R.id.layout_scroll);
        assertTrue(page.getScrollY() > 0);
        // The cancel form sits two levels inside the scroll view, which is why scrolling the page
        // brings it into view.
        assertSame(page, appointment.findViewById(R.id.content_layout).getParent().getParent());
    }

    @Test
    public void ordersNewSinceTheLastLoadComeFirst() throws Exception {
        // the last load saw the install order only
        OrderInfo seen = new OrderInfo();
        // IM5001 is recorded as already seen by the last load.
        seen.setImOrderId("IM5001");
        InstallAndRepairConstants.pendingOrderInfos.add(seen);
        // The list is opened only after the seed is in place, so the load compares against it.
        ListView list = installList(open("1"));
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        // Orders missing from the seen list are flagged new and come first. With only IM5001
        // known, the other three fill indexes 0 to 2.
        assertTrue(((OrderInfo) list.getAdapter().getItem(0)).isNew());
        // The one known order, IM5001, ends up last at index 3, without the new flag.
        assertEquals("IM5001", ((OrderInfo) list.getAdapter().getItem(3)).getImOrderId());
        assertFalse(((OrderInfo) list.getAdapter().getItem(3)).isNew());
    }

    @Test
    public void anAppointedOrderMovesToTheFeedbackList() throws Exception {
        MyServiceMainActivity screen = open("1");
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        rowOf(list, "IM5001").findViewById(R.id.appintment_customer_btn).performClick();
        AppintmentCustomerActivity appointment = follow(screen, AppintmentCustomerActivity.class);
        TestSupport.waitUntil(() -> "周八".equals(((TextView) appointment.findViewById(R.id.customer_name_text)).getText().toString()));
        // The appointment screen asked the backend for the detail of the order its row named.
        assertEquals("IM5001", TestSupport.lastArgs("getOrderDetail").getString(0));
        // The appointment period shown is three days from today, 09:00-12:00.
        assertEquals(java.time.LocalDate.now().plusDays(3) + "\t\t09:00-12:00", ((TextView) appointment.findViewById(R.id.appintment_date_time_tv)).getText().toString());

        // Submitting raises a confirmation dialog, and its positive button is pressed next.
        appointment.findViewById(R.id.submit_appintment_tv).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list reloads on the result, and IM5001 drops out, leaving 3 orders.
        back(screen, appointment);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertFalse(rows(list).contains("IM5001"));

        // On the 待反馈 page, IM5001 joins the seeded orders, making 4.
        ListView feedback = installList(open("2"));
        TestSupport.waitUntil(() -> rows(feedback).contains("IM5001"));
        assertEquals(4, feedback.getAdapter().getCount());
    }

    @Test
    public void aCancelRequestedInTheFeedbackWaitsForReview() throws Exception {
        MyServiceMainActivity screen = open("2");
        ListView list = installList(screen);
        // Three orders are waiting for feedback.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        // Waits for the second list answer so it cannot undo the change the tap below makes.
        bothListAnswersIn();
        // a cancel is asked through 结果反馈: the row offers no 取消 of its own, which nothing listened to
        assertEquals(View.GONE, rowOf(list, "IM5002").findViewById(R.id.cancel_grab_order_btn).getVisibility());
        // The cancel is asked through the row's feedback button, which opens FeedBackActivity.
        rowOf(list, "IM5002").findViewById(R.id.feedback_btn).performClick();
        FeedBackActivity feedback = follow(screen, FeedBackActivity.class);
        TestSupport.waitUntil(() -> "吴九".equals(((TextView) feedback.findViewById(R.id.customer_name_text)).getText().toString()));

        // The cancel option shows the fragment tagged install_cancelFragment.
        feedback.findViewById(R.id.cancel_service_rbtn).performClick();
        View cancel = feedback.getSupportFragmentManager().findFragmentByTag("install_cancelFragment").getView();
        // no reason chosen: nothing is sent
        cancel.findViewById(R.id.commit_btn).performClick();
        // Committing without a reason leaves the screen open.
        assertFalse(feedback.isFinishing());
        // Opens the reason dialog.
        cancel.findViewById(R.id.choose_cancel_reson_tv).performClick();
        AlertDialog reasons = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks the first reason on offer.
        reasons.getListView().performItemClick(reasons.getListView().getAdapter().getView(0, null, reasons.getListView()), 0, 0);
        // With a reason chosen, the commit goes through and the screen finishes.
        cancel.findViewById(R.id.commit_btn).performClick();
        back(screen, feedback);

        // After the reload, the row's button is disabled while the cancel waits for review.
        TestSupport.waitUntil(() -> !((View) rowOf(list, "IM5002").findViewById(R.id.feedback_btn)).isEnabled());
        // The button now reads 待审核.
        assertEquals("待审核", ((TextView) rowOf(list, "IM5002").findViewById(R.id.feedback_btn)).getText().toString());
    }

    @Test
    public void aReassignmentAskedFromTheFeedbackListIsShownUnderWay() throws Exception {
        MyServiceMainActivity screen = open("2");
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        // Waits for the second list answer so it cannot undo the change the tap below makes.
        bothListAnswersIn();
        // The reassignment is asked straight from the row, with no second screen involved.
        rowOf(list, "IM5002").findViewById(R.id.apply_modify_btn).performClick();
        AlertDialog reasons = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks the third reason, index 2, and the confirm button below sends it.
        reasons.getListView().performItemClick(reasons.getListView().getAdapter().getView(2, null, reasons.getListView()), 2, 2);
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The toast comes only after the backend has answered.
        TestSupport.waitUntil(() -> "已提交改派".equals(ShadowToast.getTextOfLatestToast()));
        // The sent JSON names the reason that was picked at index 2.
        assertEquals("时间冲突", TestSupport.lastArgs("commitChangeSender").getJSONObject(0).getString("changeReasonName"));
        // The row's button then shows the reassignment as under way.
        TestSupport.waitUntil(() -> "改派中".equals(((TextView) rowOf(list, "IM5002").findViewById(R.id.apply_modify_btn)).getText().toString()));
    }

    @Test
    public void anInstallOrderCompletedWithAPhotoLeavesTheList() throws Exception {
        TestSupport.locateAt(39.9150, 116.3560); // at the customer's
        // Prepares the media store, so the camera's output URI can be written in takeAPhoto.
        TestSupport.mediaStore();
        MyServiceMainActivity screen = open("2");
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        // Waits for the second list answer so it cannot undo the change the feedback makes.
        bothListAnswersIn();
        FeedBackActivity feedback = openFeedback(screen, list);
        // The complete-service form is the fragment tagged install_completeFragment.
        View complete = feedback.getSupportFragmentManager().findFragmentByTag("install_completeFragment").getView();
        // 发送核销码: a new code for the customer
        complete.findViewById(R.id.send_code_tv).performClick();
        // Exactly one server code has been stored for the customer.
        TestSupport.waitUntil(() -> BackendStub.stored("ServerCode").size() == 1);
        takeAPhoto(feedback, complete); // with the grid's add cell
        // Committing raises a confirmation dialog, and its positive button is pressed next.
        complete.findViewById(R.id.commit_btn).performClick();
        // no service code typed: sent anyway
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        back(screen, feedback);

        // The toast confirms that the order was closed.
        assertEquals("反馈完成，已关单", ShadowToast.getTextOfLatestToast());
        // The first stored install feedback is the one this test sent.
        JSONObject sent = (JSONObject) BackendStub.stored("commitFeedback4Install").get(0);
        // The photo went to the upload service first, and the feedback carries its URL under the
        // base URL's files/advise path.
        assertTrue(sent.toJSONString(), sent.getJSONObject("installPhotos").getString("APP_OTHER_PIC_1")
                .startsWith(BackendStub.getBaseUrl() + "files/advise"));
        // After the reload, only 2 orders remain.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertFalse(rows(list).contains("IM5002"));
    }

    /** An upload server that answers the photos of 完成服务 with a page that is no JSON: a failure, the feedback is not sent. */
    @Test
    public void aPhotoUploadAnsweredWithNoJsonSendsNoFeedback() throws Exception {
        // Prepares the media store, so the camera's output URI can be written in takeAPhoto.
        TestSupport.mediaStore();
        MyServiceMainActivity screen = open("2");
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        bothListAnswersIn();
        FeedBackActivity feedback = openFeedback(screen, list);
        View complete = feedback.getSupportFragmentManager().findFragmentByTag("install_completeFragment").getView();
        takeAPhoto(feedback, complete);
        // Lets earlier requests finish against the stub before the base URL is switched.
        TestSupport.waitForAnswers();
        // Port 0 has the system pick a free port, which is read back below.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler answers every path with status 200 and an HTML body, so the request itself
        // succeeds and only reading the body as JSON fails.
        proxy.createContext("/", exchange -> {
            byte[] page = "<html>502 Bad Gateway</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        // Later requests, the photo upload included, now go to this server.
        PreferenceHelper.setSelectedUrl("http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
        complete.findViewById(R.id.commit_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the upload's answer before the server is stopped and the results are checked.
        TestSupport.waitForAnswers();
        proxy.stop(0);
        // The screen stays open, and the stub never received an install feedback.
        assertFalse(feedback.isFinishing());
        assertTrue(BackendStub.stored("commitFeedback4Install").isEmpty());
    }

    @Test
    public void aFurnitureOrderFedBackLeavesTheList() throws Exception {
        MyServiceMainActivity screen = open("2");
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        // Waits for the second list answer so it cannot undo the change the feedback makes.
        bothListAnswersIn();
        // IM3001 is a furniture order, so its feedback button starts
        // GoHomeInstallFeedBackActivity.
        rowOf(list, "IM3001").findViewById(R.id.feedback_btn).performClick();
        GoHomeInstallFeedBackActivity feedback = follow(screen, GoHomeInstallFeedBackActivity.class);
        // The pick-up name appears once the order is answered.
        TestSupport.waitUntil(() -> "王五".equals(((TextView) feedback.findViewById(R.id.pick_up_name_tv)).getText().toString()));
        Fragment complete = null;
        // Scans every fragment and keeps the last CompleteAndSignFragment it finds.
        for (Fragment f : feedback.getSupportFragmentManager().getFragments()) {
            complete = f instanceof CompleteAndSignFragment ? f : complete;
        }
        complete.getView().findViewById(R.id.commit_btn).performClick();
        back(screen, feedback);

        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        // The feedback names IM3001 as its billNo.
        assertEquals("IM3001", TestSupport.lastArgs("commitFeedBackInfo").getJSONObject(0).getString("billNo"));
        assertFalse(rows(list).contains("IM3001"));
    }

    /** The screen a row's button starts, sent to the background (its state saved) before the order's detail is
     *  answered, then brought back once it is. */
    /** 完成服务 of IM5002 (吴九), opened from its row. */
    private FeedBackActivity openFeedback(MyServiceMainActivity screen, ListView list) throws InterruptedException {
        // Taps IM5002's feedback button and then waits for the customer's name, so the returned
        // screen already shows the order.
        rowOf(list, "IM5002").findViewById(R.id.feedback_btn).performClick();
        FeedBackActivity feedback = follow(screen, FeedBackActivity.class);
        TestSupport.waitUntil(() -> "吴九".equals(((TextView) feedback.findViewById(R.id.customer_name_text)).getText().toString()));
        return feedback;
    }

    /** A photo taken with the photo grid's add cell. */
    private static void takeAPhoto(FeedBackActivity feedback, View complete) throws Exception {
        GridView photos = (GridView) complete.findViewById(R.id.photo_gv);
        // The add cell is the grid's last item, at count - 1.
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        // The photo grid starts the camera for a result, and its intent names the output URI in
        // EXTRA_OUTPUT.
        Intent camera = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // Stands in for the camera by writing a 40 by 30 JPEG, at quality 90, to the URI the app
        // provided.
        try (OutputStream out = feedback.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with no data, so the app has to read the photo from the URI it supplied.
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * Starts the screen the list asked for, takes it through resume, pause, saving its state and
     * stop, and waits for the backend's answers while it is stopped. It then restarts and resumes
     * it, so the test sees how the screen applies an answer that arrived while it was in the
     * background.
     */
    private <A extends Activity> A answeredInTheBackground(MyServiceMainActivity list, Class<A> screen) throws Exception {
        ActivityController<A> controller = Robolectric.buildActivity(screen, shadowOf(list).getNextStartedActivityForResult().intent)
                .create().start().resume().pause().saveInstanceState(new Bundle()).stop();
        TestSupport.waitForAnswers();
        return controller.restart().resume().get();
    }

    @Test
    public void aCleaningOrdersFeedbackAnsweredInTheBackgroundShowsItsForm() throws Exception {
        MyServiceMainActivity screen = open("2");
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        // Waits for the second list answer before the tap.
        bothListAnswersIn();
        rowOf(list, "IM6002").findViewById(R.id.feedback_btn).performClick();
        ResultFeedBackforCleanActivity feedback = answeredInTheBackground(screen, ResultFeedBackforCleanActivity.class);
        // The customer's name is already set on return, without any waiting, so the answer was
        // applied while the screen was stopped.
        assertEquals("冯十一", ((TextView) feedback.findViewById(R.id.customer_name_text)).getText().toString());
        // the three forms, 完成服务's shown
        assertEquals(3, feedback.getSupportFragmentManager().getFragments().size());
        assertFalse(feedback.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    @Test
    public void aCleaningOrdersAppointmentAnsweredInTheBackgroundShowsItsForms() throws Exception {
        MyServiceMainActivity screen = open("1");
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        rowOf(list, "IM6001").findViewById(R.id.appintment_customer_btn).performClick();
        AppintmentCustomerForCleanActivity appointment = answeredInTheBackground(screen, AppintmentCustomerForCleanActivity.class);
        // The appointment screen holds its two forms after coming back from the background.
        assertEquals("钱十", ((TextView) appointment.findViewById(R.id.customer_name_text)).getText().toString());
        assertEquals(2, appointment.getSupportFragmentManager().getFragments().size());
    }

    /** A cleaning order (orderType 22, two goods) completed with its price and a goods served leaves the list. */
    @Test
    public void aCleaningOrderCompletedLeavesTheList() throws Exception {
        MyServiceMainActivity screen = open("2");
        ListView list = installList(screen);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        // Waits for the second list answer before the tap.
        bothListAnswersIn();
        rowOf(list, "IM6002").findViewById(R.id.feedback_btn).performClick();
        // The cleaning order opens ResultFeedBackforCleanActivity.
        ResultFeedBackforCleanActivity feedback = follow(screen, ResultFeedBackforCleanActivity.class);
        TestSupport.waitUntil(() -> "冯十一".equals(((TextView) feedback.findViewById(R.id.customer_name_text)).getText().toString()));
        ((TextView) feedback.findViewById(R.id.et_realPrice)).setText("260");
        ((CheckBox) feedback.findViewById(1)).performClick(); // the goods' boxes are numbered from 1
        // 完成服务's form, the one added first
        feedback.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.commit_btn).performClick();
        // The screen finishes after the commit, and the list reloads on its result.
        back(screen, feedback);

        // The toast confirms that the order was closed.
        assertEquals("反馈完成，已关单", ShadowToast.getTextOfLatestToast());
        // After the reload, IM6002 is gone and 2 orders remain.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertFalse(rows(list).contains("IM6002"));
    }
}
