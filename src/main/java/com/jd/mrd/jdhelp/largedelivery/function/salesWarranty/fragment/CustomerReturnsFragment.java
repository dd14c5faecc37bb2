/*
 * Record-list page for customer returns: it supplies record type 2, a visible bottom hint and the
 * returns-count label string to AWarrantyDealRecordFragment, which does the loading and display.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment;

import android.os.Bundle;
import android.view.View;

import com.jd.mrd.jdhelp.largedelivery.R;

public class CustomerReturnsFragment extends AWarrantyDealRecordFragment {

    public static CustomerReturnsFragment newInstance() {
        Bundle args = new Bundle();
        CustomerReturnsFragment fragment = new CustomerReturnsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRecordType() {
        // Type 2 separates returns from the recommended records page, which uses 1.
        return 2;
    }

    @Override
    protected int getBottomHintVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected String getTotalCountHint() {
        return context.getString(R.string.largedelivery_total_returns_count);
    }
}
