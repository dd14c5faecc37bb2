/*
 * Builds a CounterInfo from JSON holding two identities: a complete one and one with an empty name
 * and no other fields. It asks CertificationAdapter for row 0, then for row 1 with row 0's view
 * passed back as convertView, as a ListView does when it recycles rows. The assertions expect the
 * returned view to carry none of the first identity's text: an empty name, and hidden certificate
 * type, certificate number and phone views.
 */
package com.quanotor.payment.generalflow.counter.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.counter.entity.CounterInfo;
import com.quanotor.payment.generalflow.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The real-name list of identities: a row reused for the next person shows only that person's data. */
@RunWith(RobolectricTestRunner.class)
public class CertificationAdapterTest {

    @Test
    public void recycledRowShowsNothingOfThePreviousPerson() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second identity sets only an id and an empty name. So any certificate type, number
        // or phone on the reused row could only be left over from u1.
        CounterInfo info = JsonUtil.jsonToObject("{\"defaultUserInfo\":\"u1\",\"userCardInfos\":["
                + "{\"userInfoId\":\"u1\",\"name\":\"张三\",\"certTypeDesc\":\"身份证\",\"certNo\":\"110101199001011234\",\"phone\":\"13800000000\"},"
                + "{\"userInfoId\":\"u2\",\"name\":\"\"}]}", CounterInfo.class);
        CertificationAdapter adapter = new CertificationAdapter(activity, info);
        // This stands in for the list a ListView would pass as the parent of each row.
        FrameLayout parent = new FrameLayout(activity);

        View row = adapter.getView(0, null, parent);
        // Handing back the first row as convertView is what makes stale data possible; the view
        // returned must show nothing of u1.
        View reused = adapter.getView(1, row, parent);

        assertEquals("", ((TextView) reused.findViewById(R.id.jdpay_pay_certification_item_name)).getText().toString());
        assertFalse(reused.findViewById(R.id.jdpay_pay_certification_item_cert_type).isShown());
        assertFalse(reused.findViewById(R.id.jdpay_pay_certification_item_cert_number).isShown());
        assertFalse(reused.findViewById(R.id.jdpay_pay_certification_item_telephone_number).isShown());
    }
}
