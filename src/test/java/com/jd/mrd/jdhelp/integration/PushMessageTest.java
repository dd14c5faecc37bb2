package com.jd.mrd.jdhelp.integration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.MenuRout;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.menu.activity.AboutActivity;
import com.jd.mrd.stub.push.PushServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Push: the integration menu starts the push SDK; a stock warning pushed to the user shows as a notice. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void stockWarningPushedToTheUserShowsANotice() throws Exception {
        TestSupport.startPush();
        CommonBase.setInterfaceParam("seller01_pin");
        BaseMenuFragment menu = (BaseMenuFragment) Class.forName(MenuRout.getMenuRout("jdhelp_000020").getMenuPath()).newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("menuCode", "1111111111111111111111111");
        menu.setArguments(arguments);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // as Android does: the services the menu started (the push service, the bind retry) run
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1);
        }
        String msg = "{\"title\":\"库存预警\",\"content\":\"SKU 1001 库存不足\","
                + "\"extras\":{\"messageType\":\"stockWarning\",\"messageId\":\"W1\"}}";
        TestSupport.waitUntil(() -> PushServerStub.push("seller01_pin", msg));

        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.waitUntil(() -> shadowOf(notices).getAllNotifications().stream().anyMatch(
                n -> "SKU 1001 库存不足".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        TestSupport.waitUntil(() -> PushServerStub.receipts().size() == 1);
    }
}
