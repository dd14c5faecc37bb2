/*
 * Robolectric tests drive the settlement screen against the stub backend. open() starts the
 * backend, signs the carrier in through TripartiteUser, builds the activity and waits for its
 * list, so every test begins on the first tab with rows already shown. Tests switch tabs by
 * checking a radio button and read rows through rowText, which builds a fresh row from the
 * adapter. A detail is opened by taking the intent the screen started for a result and building
 * that activity by hand. Answering that intent with receiveResult makes the screen reload. touch
 * and addPhoto play the finger input that a row's button and the receipt's photo grids take.
 */
package com.jd.mrd.jdhelp.tripartite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.tripartite.adapter.SettlementAdapter;
import com.jd.mrd.jdhelp.tripartite.bean.SimpleTransChargingBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.SimpleTransFeeBillDto;
import com.jd.mrd.jdhelp.tripartite.function.settlement.activity.FillReceiptDetailActivity;
import com.jd.mrd.jdhelp.tripartite.function.settlement.activity.SettledDetailActivity;
import com.jd.mrd.jdhelp.tripartite.function.settlement.activity.SettlementMainActivity;
import com.jd.mrd.jdhelp.tripartite.function.settlement.activity.ToBeConfirmedDetailActivity;
import com.jd.mrd.jdhelp.tripartite.function.settlement.activity.UnderReviewDetailActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** 结算: each tab lists the carrier's fee or charging bills in its approval state. */
@RunWith(RobolectricTestRunner.class)
public class SettlementMainTest {

    /**
     * The settlement activity built in open(); tests read its views and, through its shadow, the
     * intents it started.
     */
    private SettlementMainActivity screen;
    /**
     * The one bill list the screen shows for whichever tab is checked; checks call getAdapter()
     * afresh each time because waitUntil polls it while loads land.
     */
    private ListView list;

    /** tripartite01 holds fee bills FB001, FB002 to fill in (approveStatus 1) and FB003 under review, the settled
     *  charging bills CB001, CB002 and CB003 waiting to be confirmed. */
    @Before
    public void open() throws Exception {
        // Backend and signed-in carrier must exist before setup(), because the wait below expects
        // the list to fill with no further action from the test.
        TestSupport.startBackend();
        TripartiteUser.signIn();
        screen = Robolectric.buildActivity(SettlementMainActivity.class).setup().get();
        list = (ListView) screen.findViewById(R.id.list_data);
        // waitUntil polls the condition; the tests assume the first tab's bills are on screen when
        // they start.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
    }

    /**
     * Builds a new row for the position with no convertView and reads one TextView, so it checks
     * what the adapter draws without needing a laid-out list.
     */
    private String rowText(int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void billsWaitingForReceiptAreListed() {
        // Only FB001 and FB002 are to fill in; FB003 is under review and so is absent from this
        // first tab.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("业务编号：FB001", rowText(0, R.id.tv_trans_fee_code));
        assertEquals("车 牌 号：京A12345", rowText(0, R.id.tv_vehicle_number));
        assertEquals("业务编号：FB002", rowText(1, R.id.tv_trans_fee_code));
    }

    /** A bill with its own arrival time whose nested fee bill has none shows the bill's own arrival time. */
    @Test
    public void rowShowsTheBillsArrivalTimeWhenItsFeeBillHasNone() {
        // A bill built in memory, not fetched: its arrival time is the epoch and its nested fee
        // bill is empty, so only the bill's own time can fill the row.
        SimpleTransChargingBillDto bill = new SimpleTransChargingBillDto();
        bill.setTransArriveTime(new Date(0));
        bill.setSimpleTransFeeBillDto(new SimpleTransFeeBillDto());
        SettlementAdapter adapter = new SettlementAdapter(screen, new ArrayList<>(Arrays.asList(bill)), 3);
        View row = adapter.getView(0, null, list);
        // The expectation formats new Date(0) as yyyy-MM-dd HH:mm in the JVM's default zone, so
        // under UTC the row must read 到车时间：1970-01-01 00:00.
        assertEquals("到车时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(0)),
                ((TextView) row.findViewById(R.id.tv_trans_arrive_time)).getText().toString());
    }

    /** CB003 waits to be confirmed: the tab asks once, its detail shows the bill, and once confirmed it leaves the tab. */
    @Test
    public void billToConfirmIsConfirmedFromItsDetail() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_to_be_confirm)).setChecked(true);
        // CB003 is the only charging bill waiting to be confirmed.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        // The pause and the looper drain let any further load started by the tab switch land
        // before the calls are counted.
        Thread.sleep(500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The count covers every recorded getSimpleTransChargingBills call since the backend
        // started; it must be one, so the tab switch loads once.
        assertEquals(1, BackendStub.calls().stream().filter(c -> "getSimpleTransChargingBills".equals(c.method)).count());
        assertEquals("业务编号：CB003", rowText(0, R.id.tv_trans_fee_code));

        // The item click starts the detail for a result; Robolectric records the intent without
        // launching it, so the detail is built here from that intent.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        ToBeConfirmedDetailActivity detail = Robolectric.buildActivity(ToBeConfirmedDetailActivity.class, asked).setup().get();
        // The status text appears only once the detail's own request has answered.
        TestSupport.waitUntil(() -> "待确认".equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("960.0", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());
        detail.findViewById(R.id.btn_submit_price).performClick();
        // The submit button only opens a confirm dialog; the dialog's submit sends
        // confirmFeeWithFinance and finishes the detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(detail::isFinishing);
        // The confirm carries the nested fee bill's code TF103, not the charging bill's CB003.
        assertEquals("TF103", TestSupport.lastArgs("confirmFeeWithFinance").getJSONObject(0).getString("transFeeCode"));
        // Handing RESULT_OK back makes the screen reload the tab; CB003 no longer waits, so the
        // list empties.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent());
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void settledTabListsSettledChargingBills() throws Exception {
        ((RadioButton) screen.findViewById(R.id.rb_settled)).setChecked(true);
        // CB001 and CB002 are the settled charging bills.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("业务编号：CB001", rowText(0, R.id.tv_trans_fee_code));
        assertEquals("车 牌 号：京C10001", rowText(1, R.id.tv_vehicle_number));

        // a settled bill opens with its trip, load and charges
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        SettledDetailActivity detail = Robolectric.buildActivity(SettledDetailActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        // The serial number marks the detail's request as answered; money and status are read
        // after it.
        TestSupport.waitUntil(() -> "单号：CB001".equals(((TextView) detail.findViewById(R.id.tv_serial_number)).getText().toString()));
        assertEquals("3200.0", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("已支付", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }

    /** Touches a view of a list's row as a finger does, down and up at its centre, the list laid out on a phone's screen. */
    static void touch(ListView list, int position, int id) {
        // Measured exactly 480 by 1600 px and laid out, so the list creates its child views with
        // real bounds to hit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Children are indexed from the first visible position, so the adapter position is shifted
        // by it.
        View view = list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
        Rect at = new Rect();
        view.getDrawingRect(at);
        // The view's own rect is moved into the list's coordinates, so the event's x and y land on
        // the view's centre as the list sees it.
        list.offsetDescendantRectToMyCoords(view, at);
        // Down at 0 ms and up at 10 ms at one point, with no move, make a tap that goes through
        // the list's own touch handling.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        // Runs the main looper one second ahead so posted click callbacks run before the caller
        // looks for a started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Adds a photo to a grid of the receipt as the user does: touches the grid, taps its add cell, picks from the gallery. */
    private static void addPhoto(FillReceiptDetailActivity detail, int gridId) throws Exception {
        GridView grid = (GridView) detail.findViewById(gridId);
        // A down event at (1, 1) reaches the grid before the item click, as a real touch would.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The add cell is the grid's last item, so the click targets count minus one.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Choosing the dialog's second entry starts a picker for a result; its intent is kept so
        // it can be answered.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        // A three-byte temp file serves as the picked photo and comes back as the result's file
        // URI.
        File photo = File.createTempFile("receipt", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** FB001 (零担) waits for its receipt: the weight and volume and three photos go up, the photos through
     *  uploadImage, and the bill moves to 审核中; without volume and weight nothing is sent. */
    @Test
    public void receiptIsFilledInAndTheBillGoesUnderReview() throws Exception {
        // the row's 填写回单 is tapped: the touch goes to the row, which opens the receipt
        touch(list, 0, R.id.btn_fill_receipt);
        // The touch started the receipt for a result; the intent is kept to answer the screen
        // later.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        FillReceiptDetailActivity detail = Robolectric.buildActivity(FillReceiptDetailActivity.class, asked).setup().get();
        EditText weight = (EditText) detail.findViewById(R.id.et_input_weight);
        // The weight field is prefilled with FB001's weight once the detail's load answers.
        TestSupport.waitUntil(() -> "3000.0".equals(weight.getText().toString()));
        assertEquals("单号：FB001", ((TextView) detail.findViewById(R.id.tv_serial_number)).getText().toString());

        ((EditText) detail.findViewById(R.id.et_input_volume)).setText("");
        // With the volume blanked, submit stops at the toast and no request goes out.
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入体积和重量", ShadowToast.getTextOfLatestToast());

        // Valid weight and volume, then one photo in each of the three grids.
        weight.setText("2800");
        ((EditText) detail.findViewById(R.id.et_input_volume)).setText("12.5");
        addPhoto(detail, R.id.pick_photo_view1);
        addPhoto(detail, R.id.pick_photo_view2);
        addPhoto(detail, R.id.pick_photo_view3);
        // Submit opens a confirm dialog; only its submit button uploads the photos and sends
        // submitAdjustedTransData.
        detail.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(detail::isFinishing);

        // First argument of the last submitAdjustedTransData call, parsed as JSON.
        JSONObject sent = TestSupport.lastArgs("submitAdjustedTransData").getJSONObject(0);
        // The fee bill code TF001 goes out, not the row's FB001.
        assertEquals("TF001", sent.getString("transFeeCode"));
        assertEquals(3, BackendStub.stored("upload").size());
        // The three photos are split over the three photo arrays; only their total is checked.
        assertEquals(3, sent.getJSONArray("loadPhotos").size() + sent.getJSONArray("vehicleReceiptBillPhotos").size()
                + sent.getJSONArray("signInReceiptBillPhotos").size());
        assertEquals(3, sent.getIntValue("adjustFlag"));
        // The typed 2800 arrives as a double, and delta 0 requires it exactly.
        assertEquals(2800.0, sent.getJSONObject("adjustedTransDataDto").getDoubleValue("adjustWeight"), 0);

        // RESULT_OK makes the screen reload: FB001 leaves the fill-in tab and only FB002 remains.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent());
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("业务编号：FB002", rowText(0, R.id.tv_trans_fee_code));
        ((RadioButton) screen.findViewById(R.id.rb_under_review)).setChecked(true);
        // Under review now holds FB003 and FB001, with FB001 first.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("业务编号：FB001", rowText(0, R.id.tv_trans_fee_code));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        UnderReviewDetailActivity review = Robolectric.buildActivity(UnderReviewDetailActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        TestSupport.waitUntil(() -> "审核中".equals(((TextView) review.findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("单号：FB001", ((TextView) review.findViewById(R.id.tv_serial_number)).getText().toString());
    }
}
