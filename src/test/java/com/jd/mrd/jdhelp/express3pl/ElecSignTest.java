package com.jd.mrd.jdhelp.express3pl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jd.mrd.jdhelp.express3pl.activity.ElecSignActivity;
import com.jd.mrd.jdhelp.express3pl.bean.OrderContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** 电子签名: the receiver signs on the pad that the sign screen opens for the order. */
@RunWith(RobolectricTestRunner.class)
public class ElecSignTest {

    private static void touch(View pad, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A signature of two strokes, the finger lifted between them: the pad's points hold both. */
    @Test
    public void theSignaturesPointsHoldEveryStroke() {
        OrderContactBean order = new OrderContactBean();
        order.setDeliveryId("D1001");
        order.setReceiveName("张三");
        order.setReceiveMobile("13800000000");
        order.setReceiveAddress("北京市朝阳区");
        Robolectric.buildActivity(ElecSignActivity.class,
                new Intent().putExtra("OrderContactBean-OrderInfo", order)).setup();
        View pad = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mView");
        for (int stroke = 0; stroke < 2; stroke++) {
            touch(pad, MotionEvent.ACTION_DOWN, 10 + stroke * 50, 10);
            touch(pad, MotionEvent.ACTION_MOVE, 20 + stroke * 50, 20);
            touch(pad, MotionEvent.ACTION_UP, 20 + stroke * 50, 20);
        }
        assertEquals("[(10,10) (20,20) (20,20) (60,10) (70,20) (70,20) ]",
                ReflectionHelpers.callInstanceMethod(pad, "pointListToString"));
    }
}
