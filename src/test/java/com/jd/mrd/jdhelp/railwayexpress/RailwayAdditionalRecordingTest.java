/*
 * Walks the train time back-entry screen from start to end. A train number, a day from a dialog
 * and two stations picked from a separate station list fill the query, and the planned times come
 * back. An actual time ten minutes after the planned departure is then confirmed. The request the
 * backend stub recorded is checked for that time with seconds added, for the operate type, and for
 * the destination's station code.
 */
package com.jd.mrd.jdhelp.railwayexpress;

import static com.jd.mrd.jdhelp.railwayexpress.RailwayExpressTest.calls;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.railwayexpress.activity.AdditionalRecordingActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.StationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Railway express 发到车补录: look up a train's plan times on a day, then record its actual departure. */
@RunWith(RobolectricTestRunner.class)
public class RailwayAdditionalRecordingTest {

    private AdditionalRecordingActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        RailwayUser.signIn();
        screen = Robolectric.buildActivity(AdditionalRecordingActivity.class).setup().get();
    }

    /** Taps a station field and picks the station of that name in the station list it opens. */
    private void pickStation(int field, String name) throws Exception {
        screen.findViewById(field).performClick();
        // The click only starts StationListActivity, so the test builds that activity itself from
        // the started intent.
        Intent toList = shadowOf(screen).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(StationListActivity.class, toList).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_station);
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child rows until it is measured and laid out. The 480 by 2000
        // layout is what makes rows reachable through getChildAt.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // Every row whose texts contain the name is clicked, not only the first one.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestSupport.texts(rows.getChildAt(i)).contains(name)) {
                rows.getChildAt(i).performClick();
            }
        }
        // Hands the list's result code and intent back to the screen as if the list had finished,
        // which is how the chosen station reaches the field.
        shadowOf(screen).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void aTrainsActualDepartureIsRecordedAfterItsPlanTimesShow() throws Exception {
        screen.findViewById(R.id.btn_station_info_query).performClick();
        // Querying with no train number is refused before any other field is filled.
        assertEquals("请输入车次号！", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_train_number)).setText("K101");
        screen.findViewById(R.id.tv_train_depart_time).performClick();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the day dialog is taken. The expected day is read back from the field rather
        // than computed.
        shadowOf(days).clickOnItem(0);
        pickStation(R.id.tv_train_depart_station, "北京站");
        pickStation(R.id.tv_train_destination_station, "上海站");
        assertEquals("上海站", ((TextView) screen.findViewById(R.id.tv_train_destination_station)).getText().toString());
        screen.findViewById(R.id.btn_station_info_query).performClick();
        TextView planDepart = (TextView) screen.findViewById(R.id.tv_plan_train_depart_time);
        // A non-empty planned departure shows that the plan query has been answered.
        TestSupport.waitUntil(() -> planDepart.length() > 0);
        String yesterday = ((TextView) screen.findViewById(R.id.tv_train_depart_time)).getText().toString();
        // The first ten characters of a yyyy-MM-dd HH:mm time are its date, and that date must be
        // the day chosen in the dialog.
        assertEquals(yesterday, planDepart.getText().toString().substring(0, 10));

        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Adds 10 * 60000 ms, which is ten minutes, to the planned departure. A plan at 08:00
        // gives 08:10, and one at 23:55 rolls over to 00:05 of the next day.
        String actual = minutes.format(new Date(minutes.parse(planDepart.getText().toString()).getTime() + 10 * 60000));
        ((TextView) screen.findViewById(R.id.tv_actual_train_time_info)).setText(actual);
        screen.findViewById(R.id.btn_confirm_train_info).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the screen to finish before reading the success toast.
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("补录提交成功!", ShadowToast.getTextOfLatestToast());
        JSONObject sent = JSON.parseArray(calls("submitRailTrainTimesInfo").get(0).form.get("param")).getJSONObject(0);
        // The request carries seconds, so an entered 08:10 is expected as 08:10:00.
        assertEquals(actual + ":00", sent.getString("inputTime"));
        assertEquals(1, sent.getIntValue("operateType"));
        assertEquals("SHH", sent.getString("endStationCode"));
    }
}
