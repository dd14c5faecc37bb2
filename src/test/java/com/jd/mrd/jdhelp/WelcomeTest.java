package com.jd.mrd.jdhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.activity.LoginNewActivity;
import com.jd.mrd.menu.activity.MenuBaseNewActivity;
import com.jd.mrd.menu.utils.MenuConstans;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // The clear runs after startBackend, so the gateway setting it wrote is wiped as well; the
        // handover test sets it again for that reason.
        freshInstall();
        // Accepted after the clear, so the launcher does not stop at the privacy prompt and the
        // first test can expect the login screen directly.
        MenuConstans.acceptPrivacyPolicy();
    }

    @After
    public void tearDown() {
        // Cleared again afterwards, so a sign-in made in one test does not carry into the next one
        // in the same process.
        freshInstall();
    }

    /** The app keeps its settings and the sign-in for the whole process; start from none. */
    private static void freshInstall() {
        CommonBase.getSharedPreferences2().edit().clear().commit();
        LoginUtils.getLoginHelper(RuntimeEnvironment.getApplication()).exitLogin();
    }

    /** Starts the launcher and waits for the screen it opens. */
    private static Intent launch() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Five seconds of main-looper time let a delayed start of the next screen come due; the
        // poll after it also covers answers that arrive later from the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent[] next = new Intent[1];
        // The lambda stores what it finds in the one-element array because it cannot assign a
        // local variable; the first non-null intent ends the wait and is returned.
        TestSupport.waitUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void signIn(String account) throws Exception {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_et)).setText(account);
        ((EditText) login.findViewById(R.id.password_et)).setText("Pass1234");
        login.findViewById(R.id.login_btn).performClick();
        // Returns once the login screen has started another screen, which means the sign-in answer
        // has been handled.
        TestSupport.waitUntil(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    @Test
    public void privacyAlreadyAgreedGoesStraightToLogin() throws Exception {
        Intent next = launch();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserIsLoggedInAutomatically() throws Exception {
        signIn("driver01");
        Intent next = launch();
        assertEquals(MenuBaseNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getExtras().getSparseParcelableArray("menuArray").size());
        assertEquals(4, MenuConstans.getLoginPermissions());
    }

    @Test
    public void accountHandedOverWithoutMenusGoesToLogin() throws Exception {
        TestSupport.startBackend(); // the gateway setting again, which freshInstall cleared
        // an authority of a module this app has no menu for
        BackendStub.handle("getAuthorityByAccountCodeNew", call -> JSON.parseObject("{\"upgradeAuthorityId\":\"0000010000000000\","
                + "\"subAuthorityList\":[{\"authorityId\":\"0000010000000000\",\"authorityData\":\"{}\",\"code\":0}]}"));
        // The account, pin, tgt and sid extras arrive as from another app handing its user over;
        // the handler replaced above answers the authority lookup with no menu this app has.
        Intent handedOver = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("jdAccount", "driver01").putExtra("pin", "driver01_pin").putExtra("tgt", "tgt").putExtra("sid", "s-1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, handedOver).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(LoginNewActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void expiredSessionFallsBackToLogin() throws Exception {
        signIn("sorter01");
        // Ending the sign-in leaves the stored account behind with no live session; the launcher
        // is expected to go to login and switch auto login off, as the asserts check.
        LoginUtils.getLoginHelper(RuntimeEnvironment.getApplication()).exitLogin();
        Intent next = launch();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(CommonBase.getAutoLogin());
    }
}
