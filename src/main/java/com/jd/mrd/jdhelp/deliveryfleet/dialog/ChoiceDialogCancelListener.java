/*
 * Forwards a cancel click with the stored dialog to each of the builder's multi and single
 * listeners that is non-null, so both run if both are set.
 */
package com.jd.mrd.jdhelp.deliveryfleet.dialog;

import android.view.View;

class ChoiceDialogCancelListener implements View.OnClickListener {
    ChoiceDialog dialog;
    ChoiceDialog.Builder builder;

    @Override
    public void onClick(View v) {
        if (builder.multiListener != null) {
            builder.multiListener.onCancel(dialog);
        }
        if (builder.singleListener != null) {
            builder.singleListener.onCancel(dialog);
        }
    }
}
