/*
 * Declares a choice dialog and its Builder. The Builder's package-visible fields hold the
 * single-choice flag, the items, both callbacks and the adapter, and the separate click listeners
 * read and change these directly.
 */
package com.jd.mrd.jdhelp.deliveryfleet.dialog;

import android.app.Dialog;

import com.jd.mrd.jdhelp.deliveryfleet.dialog.adapter.ChoiceAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.dialog.entity.ChoiceEntity;

import java.util.List;

public class ChoiceDialog extends Dialog {
    protected ChoiceDialog() {
        super(null);
    }

    public static class Builder<T extends ChoiceEntity> {
        boolean singleChoice;
        List<T> items;
        JDDialogInferface.IMultiBtnListener<List<T>> multiListener;
        JDDialogInferface.ISingleBtnListener<T> singleListener;
        ChoiceAdapter adapter;
    }
}
