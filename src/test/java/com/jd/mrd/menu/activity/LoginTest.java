/*
 * Drives the login screen under Robolectric and checks what each sign-in outcome shows: a toast
 * for an empty account, for a password mismatch and for an account without authority, and a
 * started main-menu intent for a good sign-in. The static login helper builds a fresh login
 * activity, fills both fields and taps the button. MainMenuTest and WorkerRoleTest reuse it, so
 * its field and button ids are shared. Backend-dependent outcomes are checked only after
 * TestSupport.waitUntil sees a toast or started intent, because the reply comes after the click
 * returns.
 */
package com.jd.mrd.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.bean.AuthorityVO;
import com.jd.mrd.menu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Called before each test, since most tests here sign in against the backend's accounts.
        TestSupport.startBackend();
    }

    /**
     * Builds and fully sets up a new LoginNewActivity, types both fields and clicks login. It
     * returns at once, before any backend reply, so callers must wait for the toast or intent
     * themselves. Each call makes a separate activity, so intents started by earlier activities
     * are not seen on the returned one.
     */
    static LoginNewActivity login(String account, String password) {
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_name_et)).setText(account);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void emptyAccountShowsMessage() {
        // No wait is needed here: the message is already the latest toast when the click returns.
        login("", "Pass1234");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsFailure() throws Exception {
        login("sorter01", "wrong");
        // The mismatch is reported only after the backend replies, so the test waits for any toast
        // before comparing its text.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账户名与密码不匹配，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountWithoutAuthorityStaysOnLogin() throws Exception {
        LoginNewActivity activity = login("nobody01", "Pass1234");
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败,请联系相关客服绑定身份", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no activity may have been started, so the user stays on the login
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void authorityReplyWithoutUpgradeIdShowsFailure() {
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // Calls the success callback directly with an empty AuthorityVO under the authority
        // request's tag, skipping the network. An answer without an upgrade authority id must give
        // the same failure toast as an account without authority.
        activity.onSuccessCallBack(new AuthorityVO(), "getAuthorityByAccountCodeNew");
        assertEquals("登录失败,请联系相关客服绑定身份", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rightPasswordOpensMainMenuWithGrantedModules() throws Exception {
        LoginNewActivity activity = login("sorter01", "Pass1234");
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep what it polled, since a lambda cannot assign
        // a local variable. getNextStartedActivity removes the intent from the queue, so it must
        // be captured on the same call that finds it non-null.
        TestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MenuBaseNewActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(next[0].getExtras().getSparseParcelableArray("menuArray"));
        // sorter01 is granted one module, so the menu array handed to the main menu holds exactly
        // one entry.
        assertEquals(1, next[0].getExtras().getSparseParcelableArray("menuArray").size());
    }

    @Test
    public void secondSignInFromTheHomePageOpensTheMenuOfWhoSignedIn() throws Exception {
        // signin01 signs in first; from its home page the login button leads back to the login
        // screen, where sorter01 then signs in.
        ActivityController<MenuBaseNewActivity> first = WorkerRoleTest.openMenu("signin01");
        first.get().findViewById(R.id.rb_menu_base_home).performClick();
        first.get().findViewById(R.id.login_btn).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        LoginNewActivity login = login("sorter01", "Pass1234");
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);

        // as Android starts it: the menu is one to a task, so the open menu takes the intent unless it clears the task
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        MenuBaseNewActivity menu = first.get();
        // With both NEW_TASK and CLEAR_TASK set, a fresh menu is built from the intent and the old
        // one is torn down. Otherwise the existing menu is stopped, receives the intent through
        // newIntent and is restarted, as a single-task activity would be.
        if ((next[0].getFlags() & clearTask) == clearTask) {
            menu = Robolectric.buildActivity(MenuBaseNewActivity.class, next[0]).setup().get();
            first.pause().stop().destroy();
        } else {
            first.pause().stop().newIntent(next[0]).restart().resume();
        }
        // Whichever menu is now showing must reflect sorter01: its worker tab names the sorting
        // role. Only visible module fragments add their text to what is checked.
        menu.findViewById(R.id.rb_menu_base_worker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分拣中心", WorkerRoleTest.roleName(menu));
        StringBuilder shown = new StringBuilder();
        for (Fragment module : WorkerRoleTest.workerChildren(menu).getFragments()) {
            shown.append(module.isVisible() ? TestSupport.texts(module.getView()) : "");
        }
        // The joined visible text is passed as the message, so a failure shows what was actually
        // on screen.
        assertTrue(shown.toString(), shown.toString().contains("人员信息") && !shown.toString().contains("仓储入库"));
    }
}
