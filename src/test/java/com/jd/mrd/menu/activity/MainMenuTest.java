/*
 * Signs in as sorter01 before each test, builds the main menu from the intent the login screen
 * started, and checks three paths from it. These are a granted module's grid entry opening its
 * screen, the me page's about row opening the about screen, and logging out through the confirm
 * dialog. showsText searches a row's view tree for a TextView whose whole text matches, which lets
 * the about row be found without knowing its layout.
 */
package com.jd.mrd.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.sortingcenter.activity.TodoTaskListActivity;
import com.jd.mrd.menu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * The main menu built in logIn; JUnit makes a new test instance per test, so each test gets
     * its own.
     */
    private MenuBaseNewActivity menu;

    @Before
    public void logIn() throws Exception {
        TestSupport.startBackend();
        LoginNewActivity login = LoginTest.login("sorter01", "Pass1234");
        Intent[] next = new Intent[1];
        // The login reply is asynchronous, so the started intent is captured in the array once it
        // appears.
        TestSupport.waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        menu = Robolectric.buildActivity(MenuBaseNewActivity.class, next[0]).setup().get();
        // Idling the main looper runs any work posted during setup before the test starts
        // clicking.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedModuleMenuOpensItsScreen() {
        menu.findViewById(R.id.rb_menu_base_worker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分拣中心", ((TextView) menu.findViewById(R.id.role_name_tv)).getText().toString());

        GridView grid = (GridView) menu.findViewById(R.id.gv_menu_transport_menu);
        // Position 1 is the second entry; performItemClick is given the grid's own child view and
        // the adapter's id for that position.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TodoTaskListActivity.class.getName(), screen.getComponent().getClassName());
    }

    @Test
    public void mePageOpensAbout() {
        menu.findViewById(R.id.rb_menu_base_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) menu.findViewById(R.id.content_list);
        // Every row is made fresh from the adapter, and the one whose tree contains the about text
        // is clicked. If none matches, nothing is started and the check below fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (showsText(row, "关于我们")) {
                row.performClick();
            }
        }
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
    }

    @Test
    public void logOutReturnsToLogin() {
        menu.findViewById(R.id.rb_menu_base_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.login_out_btn).performClick();
        // The logout button only raises a confirm dialog; clicking its positive button is what
        // logs out, and idling lets the menu start login and finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(menu).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    private static boolean showsText(View view, String text) {
        // A TextView matches only on its full text; a ViewGroup matches if any descendant does,
        // searched depth first; any other view never matches.
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
