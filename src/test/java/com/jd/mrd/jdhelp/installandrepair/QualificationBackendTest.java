/*
 * Runs the install qualification screen under Robolectric against the stubbed backend and checks
 * what it shows for user install01. Each test starts the backend, sets the user name, builds the
 * activity, waits for the asynchronous answer to fill a view, and only then asserts.
 */
package com.jd.mrd.jdhelp.installandrepair;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.installandrepair.function.qualification.activity.QualificationNewActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Install qualification (资格证): the signed-in engineer's own qualification record. */
@RunWith(RobolectricTestRunner.class)
public class QualificationBackendTest {

    @Test
    public void theEngineersQualificationIsShown() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("install01");
        QualificationNewActivity screen = Robolectric.buildActivity(QualificationNewActivity.class, new Intent()).setup().get();
        TextView name = (TextView) screen.findViewById(R.id.name_tv);
        // The answer arrives after setup returns, so asserting at once would see an empty name; a
        // non-empty name marks the record as shown.
        TestSupport.waitUntil(() -> name.getText().length() > 0);
        assertEquals("张师傅", name.getText().toString());
        assertEquals("4星", ((TextView) screen.findViewById(R.id.engineer_level_tv)).getText().toString());
        assertEquals("120单", ((TextView) screen.findViewById(R.id.bill_num_tv)).getText().toString());
    }

    /** An engineer with no category certificate: the record comes without categories. */
    @Test
    public void anEngineerWithoutCategoryCertificatesIsShown() throws Exception {
        TestSupport.startBackend();
        CommonBase.setAppUsername("install01");
        // The override is registered before the activity is built so that the screen's first
        // request already gets this record, with billNum 3 and an empty categoryList.
        BackendStub.handle("getEngineerQualification", call -> JSON.parseObject("{\"result\": {\"enginnerNo\": \"E0001\","
                + " \"enginnerName\": \"张师傅\", \"serviceDays\": 20, \"billNum\": 3, \"starLevel\": 1, \"categoryList\": []}}"));
        QualificationNewActivity screen = Robolectric.buildActivity(QualificationNewActivity.class, new Intent()).setup().get();
        GridView certificates = (GridView) screen.findViewById(R.id.safety_certified_gv);
        // The safety grid reaching three items is the signal that this answer has been applied, so
        // the checks below do not race the load.
        TestSupport.waitUntil(() -> certificates.getAdapter().getCount() == 3);
        assertEquals("3单", ((TextView) screen.findViewById(R.id.bill_num_tv)).getText().toString());
        // An empty categoryList gives an empty category grid rather than an error.
        assertEquals(0, ((GridView) screen.findViewById(R.id.category_certified_gv)).getAdapter().getCount());
    }
}
