package com.galvevo.flutter_delivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.MenuRout;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.menu.activity.AboutActivity;
import com.jd.mrd.menu.activity.LoginNewActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 备件库退供: the Flutter screen's calls on its channel reach the module's Java side and get the signed-in user's answers. */
@RunWith(RobolectricTestRunner.class)
public class GoodsReturnTest {

    /**
     * The channel the screen answers on; a call on any other name is expected to come back not
     * implemented.
     */
    private static final String CHANNEL = "com.delivery/common_param";

    /**
     * The screen under test, built in setup from the intent the menu entry started.
     */
    private FlutterMainActivity screen;

    /** What the Dart side gets back for each call, in order. */
    private final List<String> replies = new ArrayList<>();

    @Before
    public void signInAndOpenFromTheMenu() throws Exception {
        TestSupport.startBackend();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(com.jd.mrd.menu.R.id.user_name_et)).setText("goodsreturn01");
        ((EditText) login.findViewById(com.jd.mrd.menu.R.id.password_et)).setText("Pass1234");
        login.findViewById(com.jd.mrd.menu.R.id.login_btn).performClick();
        // The test treats the start of the next screen as the point where sign-in is done; opening
        // the menu before then could miss the user.
        TestSupport.waitUntil(() -> shadowOf(login).getNextStartedActivity() != null);

        // The fragment class comes by reflection from the route path of that key, so it needs a
        // public no-argument constructor.
        BaseMenuFragment menu = (BaseMenuFragment) Class.forName(MenuRout.getMenuRout("jdhelp_000026").getMenuPath()).newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("menuCode", "1111111111111111111111111");
        menu.setArguments(arguments);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        // Runs what the fragment posted while starting before its grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) menu.getView().findViewById(com.jd.mrd.jdhelp.R.id.gv_menu_transport_menu);
        // The row view is built fresh from the adapter for position 0, and the click goes to the
        // first entry.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records activity starts across contexts, so the application's shadow holds
        // the one the item click made.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(FlutterMainActivity.class, opened).setup().get();
    }

    /**
     * Sends a call with no arguments and records "ok <result>", "error <code>" or "not
     * implemented", then idles the main looper so an answer posted there is recorded before the
     * next call. As a result, replies keep call order. A scan call adds nothing until its activity
     * result comes back.
     */
    private void call(String channel, String method) {
        screen.getFlutterView().handleMessageFromDart(channel, new MethodCall(method, null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add("ok " + result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add("error " + errorCode);
            }

            @Override
            public void notImplemented() {
                replies.add("not implemented");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelCallsAnswerWithTheSignedInUser() {
        // Expected: the pin is the login name with "_pin" added, getStock is unknown, and the last
        // call uses another channel.
        call(CHANNEL, "getPin");
        call(CHANNEL, "getLoginName");
        call(CHANNEL, "getStock");
        call("com.delivery/other", "getPin");
        assertEquals("[ok goodsreturn01_pin, ok goodsreturn01, not implemented, not implemented]", replies.toString());
    }

    @Test
    public void scanCallAnswersWithTheScannedCodeOrEmptyWhenCancelled() {
        // The first scan returns "BJ0001". The second is cancelled with no data and is expected to
        // answer an empty string, so the tag reads "ok ".
        call(CHANNEL, "scanBarCode");
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "BJ0001"));

        call(CHANNEL, "scanBarCode");
        // getNextStartedActivityForResult takes each started intent off the list, so this gets the
        // second scan's intent.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("[ok BJ0001, ok ]", replies.toString());
    }

    @Test
    public void scanAnswerGoesToTheScanCallWhenAnotherCallCameWhileScanning() {
        // A separate list tells the scan's answer apart from the getPin answer recorded in
        // replies.
        final List<String> scanReplies = new ArrayList<>();
        screen.getFlutterView().handleMessageFromDart(CHANNEL, new MethodCall("scanBarCode", null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                scanReplies.add("ok " + result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                scanReplies.add("error " + errorCode);
            }

            @Override
            public void notImplemented() {
                scanReplies.add("not implemented");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;

        // the Flutter side asks for the pin while the scanner is still open
        call(CHANNEL, "getPin");
        // The result arrives after getPin has been answered; each answer is expected to reach its
        // own caller.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "BJ0001"));
        assertEquals("[ok goodsreturn01_pin]", replies.toString());
        assertEquals("[ok BJ0001]", scanReplies.toString());
    }

    @Test
    public void scanResultReachingARecreatedScreenLeavesItRunning() {
        call(CHANNEL, "scanBarCode");
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;

        // the system recreates the screen while the scanner is open; the scan comes back to the new one
        FlutterMainActivity recreated = Robolectric.buildActivity(FlutterMainActivity.class, screen.getIntent()).setup().get();
        shadowOf(recreated).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "BJ0001"));
        assertEquals("[]", replies.toString());
        assertEquals(false, recreated.isFinishing());
    }
}
