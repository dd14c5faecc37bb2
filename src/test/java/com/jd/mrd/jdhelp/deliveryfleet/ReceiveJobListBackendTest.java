package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view.B2BJobListActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Receive jobs (集团作业揽收): the list is asked for with a session key fetched first, signed with it. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveJobListBackendTest {

    private static BackendStub.Call pageCall() {
        for (BackendStub.Call c : BackendStub.calls()) {
            if ("selectReceiveJobByPage".equals(c.method)) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void listIsAskedForWithTheSessionKeyAndShowsNoJobs() throws Exception {
        TestSupport.startBackend();
        CommonBase.setInterfaceParam("fleet01");
        B2BJobListActivity screen = Robolectric.buildActivity(B2BJobListActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> pageCall() != null);
        BackendStub.Call page = pageCall();
        // the address getSessionKeyUrls handed out, and the request signed with the key it gave
        assertTrue(page.form.toString(), page.form.get("sessionKeyUrl").startsWith("sk"));
        assertEquals(32, page.form.get("sign").length());
        TestSupport.waitUntil(() -> screen.findViewById(R.id.lv_empty_view).getVisibility() == View.VISIBLE);
    }
}
