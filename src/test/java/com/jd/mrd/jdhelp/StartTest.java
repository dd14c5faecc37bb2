/*
 * Robolectric test of the app's launch. After the welcome screen's delay passes, it starts the
 * privacy notice for a result, and once it gets an OK it starts the login screen.
 */
package com.jd.mrd.jdhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jd.mrd.menu.activity.LoginNewActivity;
import com.jd.mrd.privacypolicy.AbbreviatedPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsPrivacyNoticeThenLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JdHelpApp);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper's clock by 5 seconds, so the welcome screen's delayed steps
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The notice is started for a result, so it is read from the for-result queue.
        Intent privacy = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(AbbreviatedPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        AbbreviatedPrivacyActivity notice = Robolectric.buildActivity(AbbreviatedPrivacyActivity.class, privacy).setup().get();
        String text = ((TextView) notice.findViewById(R.id.privacy_content_tv)).getText().toString();
        // The text must begin with the title and hold it only once (no match searching from index
        // 1), and must mention tapping "同意". The text itself serves as the failure message.
        assertTrue(text, text.startsWith("隐私政策摘要") && text.indexOf("隐私政策摘要", 1) < 0 && text.contains("点击\"同意\""));
        // Hands RESULT_OK back to the welcome screen as if the user had agreed, which makes it
        // start login.
        shadowOf(welcome).receiveResult(privacy, Activity.RESULT_OK, null);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
    }
}
