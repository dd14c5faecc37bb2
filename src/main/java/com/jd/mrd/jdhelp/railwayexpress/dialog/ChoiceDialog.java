/*
 * Defines the choice dialog and its Builder. The Builder's package-level fields hold the items,
 * the adapter, the mode flag and the two callbacks, and the click listeners in this package read
 * and change them directly.
 */
package com.jd.mrd.jdhelp.railwayexpress.dialog;

import android.app.Dialog;

import com.jd.mrd.jdhelp.railwayexpress.dialog.adapter.ChoiceAdapter;
import com.jd.mrd.jdhelp.railwayexpress.dialog.entity.ChoiceEntity;

import java.util.List;

public  class ChoiceDialog extends Dialog {
    protected ChoiceDialog() {
        super(null);
    }

    public static class Builder<T extends ChoiceEntity> {



        List<T> items;
        ChoiceAdapter adapter;
        boolean multiChoice;
        JDDialogInferface.IMultiBtnListener<List<T>> multiListener; //多选回调
        JDDialogInferface.ISingleBtnListener<T> singleListener;   //单选回调

    }
}
