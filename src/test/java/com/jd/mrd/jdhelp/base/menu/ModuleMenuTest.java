package com.jd.mrd.jdhelp.base.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.MenuRout;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.menu.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Each module's menu, made the way the main menu makes it (MenuRout), opens every entry's screen. */
@RunWith(RobolectricTestRunner.class)
public class ModuleMenuTest {

    private static final String[] MODULES = {"jdhelp_00002", "jdhelp_00007", "jdhelp_00008", "jdhelp_00009",
            "jdhelp_000011", "jdhelp_000012", "jdhelp_000015", "jdhelp_000018", "jdhelp_000020", "jdhelp_000021",
            "jdhelp_000022", "jdhelp_000023", "jdhelp_000024", "jdhelp_000025", "jdhelp_000026"};

    @Test
    public void everyMenuEntryOpensItsScreen() throws Exception {
        TestSupport.startBackend();
        List<String> failures = new ArrayList<>();
        int opened = 0;
        for (String appId : MODULES) {
            GridView grid = showMenu(appId);
            assertTrue(appId + " has no entries", grid.getAdapter().getCount() > 0);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                String entry = appId + " #" + i;
                try {
                    grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    entry += " " + screen.getComponent().getClassName();
                    Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen)
                            .setup();
                    shadowOf(Looper.getMainLooper()).idle();
                    opened++;
                } catch (Throwable t) {
                    failures.add(entry + ": " + t);
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue(opened > 0);
    }

    private static GridView showMenu(String appId) throws Exception {
        BaseMenuFragment menu = (BaseMenuFragment) Class.forName(MenuRout.getMenuRout(appId).getMenuPath()).newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("menuCode", "1111111111111111111111111");
        menu.setArguments(arguments);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) menu.getView().findViewById(R.id.gv_menu_transport_menu);
    }
}
