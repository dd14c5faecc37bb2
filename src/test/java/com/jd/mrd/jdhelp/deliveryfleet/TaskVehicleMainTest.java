package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "车次任务": the 获取任务/正在进行 tabs leave their pages room on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
public class TaskVehicleMainTest {

    @Test
    public void theTabsLeaveTheTaskPagesRoom() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        TaskVehicleMainActivity screen = Robolectric.buildActivity(TaskVehicleMainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertTrue(screen.findViewById(R.id.top_tabView).getHeight() < 200);
        assertTrue(screen.findViewById(R.id.content_list_vp).getHeight() > 400);
    }
}
