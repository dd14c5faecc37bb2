/*
 * Recommended-records page: it passes record type 1 and the recommend-count label resource to
 * AWarrantyDealRecordFragment, which owns the request and the list handling.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment;

import android.os.Bundle;

import com.jd.mrd.jdhelp.largedelivery.R;

/**
 * 已推荐fragment
 */
public class HasRecommendFragment extends AWarrantyDealRecordFragment {

    public static HasRecommendFragment newInstance() {
        Bundle args = new Bundle();
        HasRecommendFragment fragment = new HasRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRecordType() {
        return 1;
    }

    @Override
    protected String getTotalCountHint() {
        return context.getString(R.string.largedelivery_total_recommend_count);
    }
}
