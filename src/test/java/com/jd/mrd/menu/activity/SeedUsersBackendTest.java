/*
 * Signs in each seeded account in turn and checks that its module's fragment under the worker tab
 * is shown with at least one grid entry. USERS pairs each account with the tag of the fragment it
 * should get. Failures are collected rather than thrown, so one run reports every failing account,
 * and the single assertion at the end prints them all.
 */
package com.jd.mrd.menu.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.jd.mrd.jdhelp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The seed's users: each signs in and gets its module's menu, with the entries its authority data gives. */
@RunWith(RobolectricTestRunner.class)
public class SeedUsersBackendTest {

    /**
     * Each row is {account, fragment tag}; several accounts may share one tag, as the three
     * multistage accounts do.
     */
    private static final String[][] USERS = {
            {"multistage01", "MultistageMenu"}, {"multistage02", "MultistageMenu"}, {"multistage03", "MultistageMenu"},
            {"tc01", "TcMenu"}, {"tc02", "TcMenu"}, {"wdriver01", "DriverMenu"}, {"signin01", "SignInMenu"},
            {"returns01", "TCReturnsMenu"}, {"mail01", "BusinessMailMenu"}, {"lg01", "LGserviceWorkerBusinessMenu"},
            {"lg02", "LGserviceWorkerBusinessMenu"}, {"integration01", "IntegrationMenu"},
            {"labour01", "DeliveryLabourMenu"}, {"railway01", "RailwayExpressMenu"}, {"fleet01", "DeliveryFleetMenu"},
            {"airline01", "AirlineExpressMenu"}, {"prewarehouse01", "PreWarehouseDeliveryMenu"},
            {"tripartite01", "TripartiteMenu"}, {"goodsreturn01", "GoodsReturnMenu"}};

    @Test
    public void everySeedUserOpensItsModuleMenu() throws Exception {
        List<String> failures = new ArrayList<>();
        for (String[] user : USERS) {
            // Called once per account inside the loop, because this class has no @Before.
            TestSupport.startBackend();
            try {
                // Any exception or failed assertion, such as a null pointer from a missing
                // fragment, is caught below and recorded with the account name.
                MenuBaseNewActivity menu = WorkerRoleTest.openMenu(user[0]).get();
                Fragment module = WorkerRoleTest.workerChildren(menu).findFragmentByTag(user[1]);
                GridView entries = (GridView) module.getView().findViewById(com.jd.mrd.jdhelp.R.id.gv_menu_transport_menu);
                // A fragment that exists but is hidden, or whose grid adapter is empty, counts as
                // a failure.
                if (module.isHidden() || entries.getAdapter().getCount() == 0) {
                    failures.add(user[0] + ": " + user[1] + " shows no entries");
                }
            } catch (Throwable t) {
                failures.add(user[0] + ": " + t);
            }
        }
        // Expecting zero failures, with the joined list as the message, shows every failing
        // account at once.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
