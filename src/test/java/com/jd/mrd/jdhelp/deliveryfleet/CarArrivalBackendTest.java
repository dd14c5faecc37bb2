package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.activity.CarArrivalActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriageJobDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Car arrival (到车): the coordinate fence is asked first; with no fence kept for the transport, the arrival goes on. */
@RunWith(RobolectricTestRunner.class)
public class CarArrivalBackendTest {

    @Test
    public void arrivalWithoutAFenceGoesThrough() throws Exception {
        TestSupport.startBackend();
        CarriageJobDto job = new CarriageJobDto();
        job.setTransportCode("T0001");
        job.setSendCarCode(7L);
        job.setJobStatus(10);
        job.setSendCarTime(new Date());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarArrivalActivity.class).putExtra("taskDetail", job);
        CarArrivalActivity screen = Robolectric.buildActivity(CarArrivalActivity.class, intent).setup().get();
        // the car types it asks for as it opens have answered (an empty list says so in a toast) before 到车 is tapped
        TestSupport.waitForAnswers();
        ((TextView) screen.findViewById(R.id.tv_car_arrivaltime))
                .setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 600000)));
        screen.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitUntil(() -> "到车成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("T0001", TestSupport.lastArgs("judgeCoordFence").getJSONObject(0).getString("transportCode"));
        assertEquals(7L, ((com.alibaba.fastjson.JSONObject) com.jd.mrd.stub.backend.BackendStub.stored("doArriveCar").get(0))
                .getLongValue("sendCarCode"));
    }
}
