package com.jd.mrd.common.logmonitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.activity.LoginNewActivity;
import com.jd.mrd.menu.activity.MenuBaseNewActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The log monitor's upload goes to the gateway the setting names. */
@RunWith(RobolectricTestRunner.class)
public class MonitorLogUploadTest {

    @Test
    public void multistageMenuLogsTheLoginAtTheGateway() throws Exception {
        TestSupport.startBackend();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_et)).setText("multistage01");
        ((EditText) login.findViewById(R.id.password_et)).setText("Pass1234");
        login.findViewById(R.id.login_btn).performClick();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand out the intent it found.
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        Robolectric.buildActivity(MenuBaseNewActivity.class, next[0]).setup();

        TestSupport.waitUntil(() -> BackendStub.calls().stream().anyMatch(c -> "/crash/handleException".equals(c.path)));
        Map<String, String> log = BackendStub.calls().stream()
                .filter(c -> "/crash/handleException".equals(c.path)).findFirst().get().form;
        assertEquals("login", log.get("exception"));
        assertEquals("info", log.get("methodName"));
        assertEquals("示例物流", log.get("appName"));
    }
}
