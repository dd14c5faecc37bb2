package com.jd.mrd.jdhelp.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(MenuTCNewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(menu.getString(R.string.frame_menu_not_open), ShadowToast.getTextOfLatestToast());
    }
}
