/*
 * Exercises the transport menu activity, opened for a TC user via the isTC extra. One test taps
 * home-grid entries and checks that an open entry starts its screen while a closed one only
 * toasts. The other opens the me tab, cancels 退出登录, and checks that the stored project_no
 * preference is unchanged.
 */
package com.jd.mrd.jdhelp.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The transport menu (its weather tab: WeatherBackendTest). */
@RunWith(RobolectricTestRunner.class)
public class MenuTransportTest {

    /** The transport menu's home tab: an open entry (运输, for a TC user) opens its screen, 京仓宝 is not open yet. */
    @Test
    public void theHomeMenuOpensAnOpenEntryOnly() throws Exception {
        TestSupport.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuTransportActivity.class).putExtra("isTC", true);
        MenuTransportActivity menu = Robolectric.buildActivity(MenuTransportActivity.class, intent).setup().get();
        GridView grid = (GridView) menu.findViewById(R.id.gv_menu_transport_menu);
        // Position 0 is expected to start MenuTCNewActivity. The start is recorded on the
        // application, so it is read from the application's shadow.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(MenuTCNewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Position 3 starts nothing and only shows the not-open toast.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(menu.getString(R.string.frame_menu_not_open), ShadowToast.getTextOfLatestToast());
    }

    /** The me tab's 退出登录, then 取消: the user stays, and so does the app's mode. */
    @Test
    public void cancellingTheLogoutKeepsTheProjectMode() throws Exception {
        TestSupport.startBackend();
        // Stores "tc" before the menu opens, so the later read can show it survived the cancelled
        // logout.
        PreferenceHelper.getPreferences().edit().putString("project_no", "tc").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuTransportActivity.class).putExtra("isTC", true);
        MenuTransportActivity menu = Robolectric.buildActivity(MenuTransportActivity.class, intent).setup().get();
        menu.findViewById(R.id.rl_menu_transport_foot_me).performClick();
        // Runs pending main-looper work so the me tab's views, including the logout row, are in
        // place before clicking.
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.lv_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is 取消. Pressing it must leave the user signed in and the preference
        // as it was.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tc", PreferenceHelper.getPreferences().getString("project_no", ""));
    }
}
