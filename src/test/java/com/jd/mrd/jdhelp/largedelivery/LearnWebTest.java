/*
 * Opens the online training screen and checks the title shown in its title bar. It then taps the
 * bar's back control and expects the activity to be finishing.
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.web.activity.LearnWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 培训考试 in the delivery menu: the 在线培训 page. */
@RunWith(RobolectricTestRunner.class)
public class LearnWebTest {

    /** 在线培训 under its title bar, whose 返回 leaves it. */
    @Test
    public void trainingShowsItsTitleBar() {
        TestSupport.startBackend();
        LearnWebActivity learn = Robolectric.buildActivity(LearnWebActivity.class).setup().get();
        // The title view's id is written `tv_bar_titel_titel` in the layout.
        assertEquals("在线培训", ((TextView) learn.findViewById(R.id.tv_bar_titel_titel)).getText().toString());
        learn.findViewById(R.id.lv_bar_titel_back).performClick();
        // `isFinishing` shows `finish()` was called; Robolectric does not destroy the activity by
        // itself.
        assertTrue(learn.isFinishing());
    }
}
