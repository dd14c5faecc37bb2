/*
 * Gold record page built on ABlankNoteGoldRecordFragment. It supplies the
 * WarrantyConstants.TYPE_INSURANCE record type, a fixed label for the cumulative activation count
 * and an empty top hint.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment;

import android.os.Bundle;

import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.WarrantyConstants;

public class GoldRecordFragment extends ABlankNoteGoldRecordFragment {

    public static GoldRecordFragment newInstance() {
        Bundle args = new Bundle();
        GoldRecordFragment fragment = new GoldRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRecordType() {
        return WarrantyConstants.TYPE_INSURANCE;
    }

    @Override
    protected String getTotalCountHint() {
        // Hard-coded text rather than a string resource, unlike the two deal-record pages.
        return "累计激活个数";
    }

    @Override
    protected String getTopHint() {
        return "";
    }
}
