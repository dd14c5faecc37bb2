/*
 * Checks the role header of the main menu's worker tab for accounts with one or two modules, and
 * switching modules from the role list or from a message intent. openMenu, used by several other
 * test classes, signs in through LoginTest.login, captures the intent the login screen starts and
 * builds the menu from it. It returns the controller so callers can drive later lifecycle steps.
 * workerChildren reaches the module fragments inside the fragment tagged WorkerFragment; each
 * module is a child fragment found by its tag.
 */
package com.jd.mrd.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.menu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WorkerRoleTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Signs in as the account and opens the main menu with the extras the login screen gives it. */
    static ActivityController<MenuBaseNewActivity> openMenu(String account) throws Exception {
        LoginNewActivity login = LoginTest.login(account, "Pass1234");
        Intent[] next = new Intent[1];
        // The main menu is started only after the backend replies; the intent is kept in the array
        // while being polled.
        TestSupport.waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        ActivityController<MenuBaseNewActivity> menu = Robolectric.buildActivity(MenuBaseNewActivity.class, next[0]).setup();
        // Idling lets the menu's posted work finish before callers inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    static FragmentManager workerChildren(MenuBaseNewActivity menu) {
        // Throws a NullPointerException if no WorkerFragment is present; SeedUsersBackendTest
        // records that as a failure.
        return menu.getSupportFragmentManager().findFragmentByTag("WorkerFragment").getChildFragmentManager();
    }

    static String roleName(MenuBaseNewActivity menu) {
        return ((TextView) menu.findViewById(R.id.role_name_tv)).getText().toString();
    }

    @Test
    public void userWithTwoModulesSwitchesRoleAndSeesTheOtherMenu() throws Exception {
        MenuBaseNewActivity menu = openMenu("driver01").get();
        assertEquals("TC", roleName(menu));
        // With two modules, the hint that the role can be switched is visible.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.role_switch_hint_tv).getVisibility());

        // Clicking the user name area opens the role list, with one radio button per module.
        menu.findViewById(R.id.user_name_rlayout).performClick();
        RadioGroup roles = (RadioGroup) menu.findViewById(R.id.role_content_rg);
        assertEquals(2, roles.getChildCount());
        assertEquals("分拣中心", ((TextView) roles.getChildAt(1)).getText().toString());
        roles.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分拣中心", roleName(menu));
        // Choosing a role closes the switch layout; the chosen module's fragment is shown and the
        // previous one is hidden, not removed.
        assertEquals(View.GONE, menu.findViewById(R.id.role_switch_layout).getVisibility());
        Fragment sorting = workerChildren(menu).findFragmentByTag("SortingcenterMenu");
        Fragment tc = workerChildren(menu).findFragmentByTag("TcMenu");
        assertTrue(sorting.isAdded() && !sorting.isHidden());
        assertTrue(tc.isHidden());
    }

    @Test
    public void userWithOneModuleGetsNoRoleSwitch() throws Exception {
        MenuBaseNewActivity menu = openMenu("sorter01").get();
        assertEquals(View.GONE, menu.findViewById(R.id.role_switch_hint_tv).getVisibility());
        menu.findViewById(R.id.user_name_rlayout).performClick();
        // With one module the click adds no role switch layout, so the lookup returns null.
        assertNull(menu.findViewById(R.id.role_switch_layout));
    }

    @Test
    public void messageNamingAModuleSwitchesToIt() throws Exception {
        ActivityController<MenuBaseNewActivity> controller = openMenu("driver01");
        MenuBaseNewActivity menu = controller.get();
        // a push message opens the main menu again with "where" = the module's appId, then its data
        controller.newIntent(new Intent(menu, MenuBaseNewActivity.class).putExtra("where", "jdhelp_00008&&task"));
        // Idling after newIntent lets the menu act on the message before the header is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分拣中心", roleName(menu));
        assertFalse(workerChildren(menu).findFragmentByTag("SortingcenterMenu").isHidden());

        // an appId the user holds no module for changes nothing
        controller.newIntent(new Intent(menu, MenuBaseNewActivity.class).putExtra("where", "jdhelp_00009"));
        // An appId the user has no module for leaves the role from the previous message, so the
        // header still shows it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分拣中心", roleName(menu));
    }
}
