/*
 * Concrete activation-record tab that passes WarrantyConstants.TYPE_BT_JT, its total-count label
 * and an empty top hint to ABlankNoteGoldRecordFragment, which does all loading and display.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment;

import android.os.Bundle;

import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.WarrantyConstants;

/**
 * 白条-金条激活记录
 */
public class BlankNoteRecordFragment extends ABlankNoteGoldRecordFragment {

    /**
     * Attaches an empty argument Bundle.
     */
    public static BlankNoteRecordFragment newInstance() {
        Bundle args = new Bundle();
        BlankNoteRecordFragment fragment = new BlankNoteRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRecordType() {
        return WarrantyConstants.TYPE_BT_JT;
    }

    @Override
    protected String getTotalCountHint() {
        return "累计激活个数";
    }

    @Override
    protected String getTopHint() {
        return "";
    }
}
