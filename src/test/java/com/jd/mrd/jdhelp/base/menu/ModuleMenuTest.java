/*
 * Builds each module's menu fragment through the same MenuRout lookups the main menu uses, hosts
 * it in an AboutActivity and taps every grid entry. Each tap must start an activity that can be
 * set up without throwing. The cases are the plain modules plus a set of module and role pairs.
 * For each pair, the role's authority data is saved before its menu is built. Failures are
 * collected and not thrown at once, so one run reports every broken entry.
 */
package com.jd.mrd.jdhelp.base.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.MenuRout;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.largedelivery.function.gps.service.LargeDeliveryGpsService;
import com.jd.mrd.menu.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each module's menu, made the way the main menu makes it (MenuRout), opens every entry's screen. */
@RunWith(RobolectricTestRunner.class)
public class ModuleMenuTest {

    /**
     * Modules whose menus are built with no authority data. Each one becomes a case with an empty
     * role and null data.
     */
    private static final String[] MODULES = {"jdhelp_00002", "jdhelp_00007", "jdhelp_00008", "jdhelp_00009",
            "jdhelp_000011", "jdhelp_000012", "jdhelp_000015", "jdhelp_000018", "jdhelp_000020", "jdhelp_000021",
            "jdhelp_000022", "jdhelp_000023", "jdhelp_000024", "jdhelp_000025", "jdhelp_000026"};

    /** Modules whose menu depends on the authority data of the login answer: appId, role, that data. */
    private static final String[][] ROLES = {
            {"jdhelp_00003", "青龙", multistageUser(8)},
            {"jdhelp_00003", "车老板", multistageUser(11)},
            {"jdhelp_00003", "承运商管家", multistageUser(12)},
            {"jdhelp_00006", "门店经理", "{\"siteUserRole\":3}"},
            {"jdhelp_000019", "订单", "{\"data\":[{\"userType\":\"1\"}]}"},
            {"jdhelp_000019", "运单", "{\"data\":[{\"userType\":\"3\"}]}"}};

    /**
     * Builds the authority JSON for one user with the given role number. Every other field is
     * fixed, so the cases differ only by role.
     */
    private static String multistageUser(int role) {
        return "{\"resultType\":1,\"userDatas\":[{\"role\":" + role + ",\"loginName\":\"tester\",\"operatorName\":\"测试员\","
                + "\"operatorID\":\"1001\",\"orgID\":6,\"zdID\":39,\"zdName\":\"测试站\",\"sid\":\"s1\",\"jigou\":\"6\","
                + "\"telephone\":\"13800000000\",\"formalKey\":\"k1\"}]}";
    }

    @Test
    public void everyMenuEntryOpensItsScreen() throws Exception {
        TestSupport.startBackend();
        // signed in as the seed's install user: the backend holds its qualification
        CommonBase.setAppUsername("install01");
        // the host runs no services: binding the large-delivery GPS service hands over its binder, as Android does
        Application app = RuntimeEnvironment.getApplication();
        // Binding LargeDeliveryGpsService returns the binder of a service created here, so screens
        // that bind it at setup receive a binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LargeDeliveryGpsService.class),
                new ComponentName(app, LargeDeliveryGpsService.class),
                Robolectric.buildService(LargeDeliveryGpsService.class).create().get().onBind(null));
        // Each failure is stored as the case name, the entry index, the started class if known and
        // the Throwable.
        List<String> failures = new ArrayList<>();
        int opened = 0;
        List<String[]> cases = new ArrayList<>();
        for (String appId : MODULES) {
            cases.add(new String[]{appId, "", null});
        }
        cases.addAll(Arrays.asList(ROLES));
        for (String[] c : cases) {
            String appId = c[0];
            // trim drops the trailing space left by an empty role, so a plain module is named by
            // its appId alone.
            String name = (appId + " " + c[1]).trim();
            // Only role cases carry data, and it is saved before the menu is built so the menu can
            // depend on it.
            if (c[2] != null) {
                // as CheckAuthotiryUtil.saveAuthorityInfo: the module's save class gets the authority data
                ((ISaveInfo) Class.forName(MenuRout.getRoute(appId).getSavePath()).newInstance()).saveInfo(c[2]);
            }
            // Each case gets a fresh host activity and a fresh menu fragment.
            GridView grid = showMenu(appId);
            // An empty menu fails the whole test at once and is not just recorded.
            assertTrue(name + " has no entries", grid.getAdapter().getCount() > 0);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                String entry = name + " #" + i;
                try {
                    grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    // When a tap starts nothing, screen is null, and the next line's getComponent
                    // throws. The catch then records that as a failure.
                    Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    entry += " " + screen.getComponent().getClassName();
                    // Loads the started class by name and runs its lifecycle through setup with
                    // the same Intent, so errors raised while the screen is created count as
                    // failures.
                    Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen)
                            .setup();
                    shadowOf(Looper.getMainLooper()).idle();
                    opened++;
                } catch (Throwable t) {
                    failures.add(entry + ": " + t);
                }
            }
        }
        // The failure message lists every failed entry, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Guards against a run in which no entry opened at all.
        assertTrue(opened > 0);
    }

    private static GridView showMenu(String appId) throws Exception {
        // The fragment class comes by reflection from the module's menu path and must have a
        // public no-argument constructor.
        BaseMenuFragment menu = (BaseMenuFragment) Class.forName(MenuRout.getMenuRout(appId).getMenuPath()).newInstance();
        Bundle arguments = new Bundle();
        // The menuCode argument is a string made only of 1 characters.
        arguments.putString("menuCode", "1111111111111111111111111");
        menu.setArguments(arguments);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists when the grid is looked up
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) menu.getView().findViewById(R.id.gv_menu_transport_menu);
    }
}
