package com.jd.mrd.jdhelp.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.function.servicecenter.activity.ServiceCenterActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 运输 - 网点查询: the first tab lists the transfer centres the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** The list of the first tab (serviceType 0, the one loaded from the backend). */
    private static ListView firstList(ServiceCenterActivity screen) {
        return (ListView) screen.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.lview_service_center);
    }

    @Test
    public void transferCentresOfTheBackendAreListed() throws Exception {
        CommonBase.setInterfaceParam("tc01_pin"); // as the login leaves it: tc01, whose transfer centre the backend holds
        ServiceCenterActivity screen = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        ListView list = firstList(screen);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // the list has the room of the page under the tabs
        assertTrue(list.getHeight() > 0);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("固安转运中心", ((TextView) row.findViewById(R.id.servicecenter_name)).getText().toString());
        assertEquals("010-1234567", ((TextView) row.findViewById(R.id.tv_servicecenter_tellphone)).getText().toString());
        assertEquals("getTcList", BackendStub.calls().get(0).method);
    }

    @Test
    public void noTransferCentreSaysSo() throws Exception {
        CommonBase.setInterfaceParam("nobody01_pin");
        Robolectric.buildActivity(ServiceCenterActivity.class).setup();
        TestSupport.waitUntil(() -> "获取不到TC网点信息，请重试！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
