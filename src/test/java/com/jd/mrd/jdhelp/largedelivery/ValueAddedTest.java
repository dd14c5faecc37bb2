package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.BlankNoteBringInNewActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.DealRecordActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.GoldBarBringInNewActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.SalesWarrantyMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.ValueAddedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "增值服务" (role 11 menu): its four links are labelled and each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedTest {

    @Test
    public void eachLinkOpensItsScreen() {
        TestSupport.startBackend();
        ValueAddedMainActivity screen = Robolectric.buildActivity(ValueAddedMainActivity.class).setup().get();
        int[] links = {R.id.go_warranty_tv, R.id.go_blank_note_tv, R.id.go_gold_bar_tv, R.id.go_deal_record_tv};
        String[] labels = {"延保推介", "白条", "金条", "交易记录"};
        Class<?>[] screens = {SalesWarrantyMainActivity.class, BlankNoteBringInNewActivity.class,
                GoldBarBringInNewActivity.class, DealRecordActivity.class};
        for (int i = 0; i < links.length; i++) {
            TextView link = (TextView) screen.findViewById(links[i]);
            assertEquals(labels[i], link.getText().toString());
            link.performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }
}
