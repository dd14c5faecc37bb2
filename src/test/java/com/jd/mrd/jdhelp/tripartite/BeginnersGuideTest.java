/*
 * Signs tripartite01 in through the login screen against the stub backend and checks that the
 * login opens the beginners' guide. The test then builds the guide from that intent, taps its
 * background until it finishes, and hands the guide's result back to the login by hand. After that
 * result the login must start the main menu carrying a menuArray extra.
 */
package com.jd.mrd.jdhelp.tripartite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BeginnersGuideActivity;
import com.jd.mrd.menu.activity.LoginNewActivity;
import com.jd.mrd.menu.activity.MenuBaseNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A carrier's first login shows the beginners' guide; paging through it opens the main menu with the carrier's menus. */
@RunWith(RobolectricTestRunner.class)
public class BeginnersGuideTest {

    @Test
    public void firstLoginOpensTheMenuAfterTheGuide() throws Exception {
        TestSupport.startBackend();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(com.jd.mrd.menu.R.id.user_name_et)).setText("tripartite01");
        ((EditText) login.findViewById(com.jd.mrd.menu.R.id.password_et)).setText("Pass1234");
        login.findViewById(com.jd.mrd.menu.R.id.login_btn).performClick();
        // A one-element array lets the lambda store the intent it reads.
        Intent[] guideIntent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept for the later
        // receiveResult call.
        TestSupport.waitUntil(() -> (guideIntent[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(BeginnersGuideActivity.class.getName(), guideIntent[0].getComponent().getClassName());

        BeginnersGuideActivity guide = Robolectric.buildActivity(BeginnersGuideActivity.class, guideIntent[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the page fills the screen, so there is something to tap
        assertTrue(guide.findViewById(R.id.lay_bg).getHeight() > 0);
        // At most five taps, and tapping stops as soon as the guide is finishing.
        for (int page = 0; page < 5 && !guide.isFinishing(); page++) {
            guide.findViewById(R.id.lay_bg).performClick();
        }
        // Robolectric does not pass the result back on its own; receiveResult delivers the guide's
        // code and intent to the login as the answer to that same intent.
        shadowOf(login).receiveResult(guideIntent[0], shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
        Intent menu = shadowOf(login).getNextStartedActivity();
        assertEquals(MenuBaseNewActivity.class.getName(), menu.getComponent().getClassName());
        // The menus travel as a sparse parcelable array under the extra key menuArray.
        assertNotNull(menu.getExtras().getSparseParcelableArray("menuArray"));
    }
}
