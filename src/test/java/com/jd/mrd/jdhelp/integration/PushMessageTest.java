/*
 * Exercises push end to end under Robolectric: opening the integration menu starts the push SDK
 * and its services, a local push server stub delivers messages, and the tests check bind status,
 * notifications, and where a tapped notice leads. Robolectric only records service starts, so the
 * tests create and start each recorded service themselves, in the order requested. One test puts a
 * relay between the SDK and the stub server that splits each server write into three pieces, so
 * that framing must survive partial reads. signOut clears stored preferences and the login after
 * every test, since that state would otherwise carry into the next one.
 */
package com.jd.mrd.jdhelp.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.WelcomeActivity;
import com.jd.mrd.jdhelp.base.MenuRout;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.integration.inventorywarning.activity.InventoryWarningListActivity;
import com.jd.mrd.jdhelp.integration.push.BindClientService;
import com.jd.mrd.jdhelp.integration.push.PushSettingActivity;
import com.jd.mrd.jdhelp.integration.util.IntegrationConfig;
import com.jd.mrd.menu.activity.AboutActivity;
import com.jd.mrd.menu.activity.LoginNewActivity;
import com.jd.mrd.menu.activity.MenuBaseNewActivity;
import com.jd.mrd.menu.utils.MenuConstans;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.stub.push.PushServerStub;
import com.weltetia.jdpush.connect.ConnectManager;
import com.weltetia.jdpush.constant.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Push: the integration menu starts the push SDK; a stock warning pushed to the user shows as a notice, and a tap on it
 *  opens the app at the module's warning list of that message. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void stockWarningPushedToTheUserShowsANotice() throws Exception {
        openTheIntegrationMenu();
        // as Android does: the services the menu started (the push service, the bind retry) run
        Application app = RuntimeEnvironment.getApplication();
        // Each call takes the next recorded start, until none is left; each class is loaded by
        // name, created, and given one start command.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1);
        }
        String msg = "{\"title\":\"库存预警\",\"content\":\"SKU 1001 库存不足\","
                + "\"extras\":{\"messageType\":\"stockWarning\",\"messageId\":\"W1\"}}";
        // The stub's push is retried until it reports delivery, since the SDK connects and binds
        // asynchronously.
        TestSupport.waitUntil(() -> PushServerStub.push("seller01_pin", msg));

        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // String.valueOf turns a missing text into "null" rather than failing, so notices without
        // text are simply skipped.
        TestSupport.waitUntil(() -> shadowOf(notices).getAllNotifications().stream().anyMatch(
                n -> "SKU 1001 库存不足".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        // The SDK acknowledges the delivered message, and the stub holds exactly one receipt for
        // it.
        TestSupport.waitUntil(() -> PushServerStub.receipts().size() == 1);
    }

    @Test
    public void pushSettingShowsItsTitleAndTurnsPushOn() {
        PushSettingActivity screen = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        assertTrue(TestSupport.texts(screen.getWindow().getDecorView()).contains("返回\n消息设置\n消息推送"));
        screen.findViewById(R.id.switch_1).performClick();
        assertEquals("开启推送", ShadowToast.getTextOfLatestToast());
        List<String> started = new ArrayList<>();
        // Starts recorded on the settings screen are drained into class names, so the assertion
        // can say what was started.
        for (Intent service; (service = shadowOf(screen).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(BindClientService.class.getName()));
    }

    /** A bind the push server confirms ends the bind retry, which the receiver stops; the push setting then shows push on. */
    @Test
    public void confirmedBindShowsPushOnInTheSetting() throws Exception {
        openTheIntegrationMenu();
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<BindClientService> retry = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> service = Robolectric.buildService(Class.forName(started.getComponent()
                    .getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1);
            // The unchecked cast is guarded by the instanceof test; the last bind service started
            // is the one kept.
            retry = service.get() instanceof BindClientService ? (ServiceController<BindClientService>) service : retry;
        }
        Intent[] stopped = new Intent[1];
        // A one-element array lets the lambda keep the stopped intent; stops of other services are
        // consumed and skipped until the bind service's stop appears.
        TestSupport.waitUntil(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null
                && BindClientService.class.getName().equals(stopped[0].getComponent().getClassName()));
        retry.destroy(); // as Android does once the service is stopped

        PushSettingActivity screen = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        // The switch is read from the stored bind state, which the confirmed bind set.
        assertTrue(((Switch) screen.findViewById(R.id.switch_1)).isChecked());
    }

    /** A network may hand a frame on in pieces: the bind's answer and the pushed warning, each reaching the phone as its
     *  first byte and then the rest in two parts, still confirm the bind and show the notice. */
    @Test
    public void stockWarningArrivingInPiecesShowsANotice() throws Exception {
        TestSupport.startPush();
        // The relay listens on its own port and forwards to the real stub port.
        int relay = inPieces(PushServerStub.start());
        Application app = RuntimeEnvironment.getApplication();
        // Setting JDPUSH_PORT in the app's manifest metadata inside Robolectric's package manager
        // is what makes the SDK connect to the relay instead of the server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("JDPUSH_PORT", relay);
        showTheIntegrationMenu();
        runStartedServices();
        // once the push SDK has stored the new port, a push connection an earlier test opened straight to the server drops,
        // as connections do; the SDK connects anew
        TestSupport.waitUntil(() -> String.valueOf(relay).equals(AppConfig.getInstance().getAppInfo().getPort()));
        TestSupport.waitUntil(() -> {
            Socket connection = ConnectManager.getSocket();
            // A socket still open to another port is closed so that the SDK reconnects; the wait
            // passes only once the live socket is to the relay.
            if (connection != null && connection.isConnected() && connection.getPort() != relay) {
                close(connection);
            }
            return connection != null && connection.isConnected() && connection.getPort() == relay;
        });
        // The bind state is stored as the string "true", so its being set proves the split answer
        // was parsed.
        TestSupport.waitUntil(() -> "true".equals(IntegrationConfig.getBindStatus()));
        String msg = "{\"title\":\"库存预警\",\"content\":\"SKU 1002 库存不足\","
                + "\"extras\":{\"messageType\":\"stockWarning\",\"messageId\":\"W2\"}}";
        TestSupport.waitUntil(() -> PushServerStub.push("seller01_pin", msg));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.waitUntil(() -> shadowOf(notices).getAllNotifications().stream().anyMatch(
                n -> "SKU 1002 库存不足".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }

    /** The network between the phone and the push server, on a port of its own: it hands on all the phone sends, and
     *  what the server sends in pieces (the first byte, then the rest in two parts, 50 ms apart). */
    private static int inPieces(int serverPort) throws IOException {
        // Port 0 picks a free port, with a backlog of 50, bound to loopback only.
        ServerSocket relay = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accepting = new Thread(() -> {
            try {
                while (true) {
                    // Each phone connection gets its own connection to the server, plus one pump
                    // thread for each direction.
                    Socket phone = relay.accept();
                    Socket server = new Socket("127.0.0.1", serverPort);
                    // With Nagle's algorithm off, the separate writes to the phone are not merged
                    // back into one segment before sending.
                    phone.setTcpNoDelay(true);
                    pass(phone, server, false);
                    pass(server, phone, true);
                }
            } catch (IOException closed) {
                // no more connections
            }
        });
        // Daemon threads let the JVM exit with the loop still blocked in accept; the loop ends
        // when accept throws.
        accepting.setDaemon(true);
        accepting.start();
        return relay.getLocalPort();
    }

    private static void pass(Socket from, Socket to, boolean inPieces) {
        Thread passing = new Thread(() -> {
            byte[] buffer = new byte[8192];
            // Both sockets close when this direction ends, which in turn ends the opposite pump
            // with an exception.
            try (Socket in = from; Socket out = to) {
                for (int n; (n = in.getInputStream().read(buffer)) != -1; ) {
                    // The cuts give the first byte, then the rest split near the middle; for n =
                    // 10 they are 0, 1, 5, 10, so pieces of 1, 4 and 5 bytes, and for n = 1 the
                    // later pieces are empty.
                    int[] cuts = inPieces ? new int[] {0, 1, (n + 1) / 2, n} : new int[] {0, n};
                    for (int i = 1; i < cuts.length; i++) {
                        out.getOutputStream().write(buffer, cuts[i - 1], cuts[i] - cuts[i - 1]);
                        out.getOutputStream().flush();
                        // The 50 ms gap keeps each piece in a separate read on the phone's side.
                        Thread.sleep(inPieces ? 50 : 0);
                    }
                }
            } catch (Exception ended) {
                // one side closed
            }
        });
        passing.setDaemon(true);
        passing.start();
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // closed already
        }
    }

    /** seller01 opens the integration menu, which starts the push SDK and its services. */
    private static void openTheIntegrationMenu() throws Exception {
        TestSupport.startPush();
        showTheIntegrationMenu();
    }

    private static void showTheIntegrationMenu() throws Exception {
        CommonBase.setInterfaceParam("seller01_pin");
        // The menu fragment class is looked up by its route code and created reflectively, and
        // menuCode is passed as the fragment reads it.
        BaseMenuFragment menu = (BaseMenuFragment) Class.forName(MenuRout.getMenuRout("jdhelp_000020").getMenuPath()).newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("menuCode", "1111111111111111111111111");
        menu.setArguments(arguments);
        // AboutActivity serves only as a host; commitNow attaches the fragment at once, and idling
        // the main looper runs what it posts.
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signOut() {
        // Stored preferences and the login are cleared after every test so that none carries into
        // the next one.
        CommonBase.getSharedPreferences2().edit().clear().commit();
        LoginUtils.getLoginHelper(RuntimeEnvironment.getApplication()).exitLogin();
    }

    /** Runs the services the app asked to start, as Android does. */
    private static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1);
        }
    }

    /** The main menu a screen opens, once its first answers are in. */
    private static ActivityController<MenuBaseNewActivity> menuFrom(Intent intent) throws Exception {
        // The intent is checked first, so that a wrong target fails here rather than in the build.
        assertEquals(MenuBaseNewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MenuBaseNewActivity> menu = Robolectric.buildActivity(MenuBaseNewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void tappingAStockWarningOpensTheWarningsOfItsMessage() throws Exception {
        TestSupport.startBackend();
        TestSupport.startPush();
        // The privacy policy is accepted ahead of time so that it does not hold up the login
        // screen.
        MenuConstans.acceptPrivacyPolicy();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(com.jd.mrd.menu.R.id.user_name_et)).setText("integration01");
        ((EditText) login.findViewById(com.jd.mrd.menu.R.id.password_et)).setText("Pass1234");
        login.findViewById(com.jd.mrd.menu.R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        ActivityController<MenuBaseNewActivity> menu = menuFrom(next[0]);
        runStartedServices();
        String msg = "{\"title\":\"库存预警\",\"content\":\"3个商品低于预警值\","
                + "\"extras\":{\"messageType\":\"stockWarning\",\"messageId\":\"M1001\"}}";
        // The push goes to the user parameter that the login stored.
        TestSupport.waitUntil(() -> PushServerStub.push(CommonBase.getInterfaceParam(), msg));
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] notice = new Notification[1];
        TestSupport.waitUntil(() -> (notice[0] = shadowOf(notices).getAllNotifications().stream().filter(n -> "3个商品低于预警值"
                .equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().orElse(null)) != null);

        // the tap: the app opens at its start, which signs in again and hands the message on to the open menu (one to a
        // task), whose module's menu opens the message's warnings, once
        notice[0].contentIntent.send();
        Intent[] opened = new Intent[1];
        TestSupport.waitUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WelcomeActivity.class.getName(), opened[0].getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, opened[0]).setup().get();
        // The main looper clock is moved on five seconds so that the welcome screen's delayed
        // steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.waitUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        // A single-task launch mode means the running menu takes this intent through onNewIntent
        // rather than as a new instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(next[0].getComponent(), 0).launchMode);
        // The stopped menu receives the intent in the lifecycle order Android uses for one already
        // in its task.
        menu.pause().stop().newIntent(next[0]).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent warnings = shadowOf(app).getNextStartedActivity();
        assertEquals(InventoryWarningListActivity.class.getName(), warnings.getComponent().getClassName());
        assertEquals("M1001", warnings.getStringExtra("msgid"));
        // No second start is recorded, so the warning list opens exactly once.
        assertNull(shadowOf(app).getNextStartedActivity());

        InventoryWarningListActivity list = Robolectric.buildActivity(InventoryWarningListActivity.class, warnings).setup().get();
        TextView total = (TextView) list.findViewById(R.id.warning_content);
        TestSupport.waitUntil(() -> "目前3个商品低于库存预警值".equals(total.getText().toString()));
        ListView rows = (ListView) list.findViewById(R.id.a_pulllist);
        // Starting at the header count skips header rows and builds the first data row.
        String first = TestSupport.texts(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows));
        assertTrue(first, first.contains("G1001") && first.contains("50"));
    }
}
