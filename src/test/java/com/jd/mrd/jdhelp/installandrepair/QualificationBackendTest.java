package com.jd.mrd.jdhelp.installandrepair;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.installandrepair.function.qualification.activity.QualificationNewActivity;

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
        TestSupport.waitUntil(() -> name.getText().length() > 0);
        assertEquals("张师傅", name.getText().toString());
        assertEquals("4星", ((TextView) screen.findViewById(R.id.engineer_level_tv)).getText().toString());
        assertEquals("120单", ((TextView) screen.findViewById(R.id.bill_num_tv)).getText().toString());
    }
}
