/*
 * Passes a button click on to whichever of the builder's multi-choice and single-choice callbacks
 * is set. If both are set, both fire, multi-choice first.
 */
package com.jd.mrd.jdhelp.railwayexpress.dialog;

import android.view.View;

class ChoiceDialogButtonClickListener implements View.OnClickListener {
    ChoiceDialog dialog;
    ChoiceDialog.Builder builder;

    @Override
    public void onClick(View view) {
        if(builder.multiListener!=null){
            builder.multiListener.onButtonClick(dialog);
        }

        if(builder.singleListener!=null){
            builder.singleListener.onButtonClick(dialog);
        }
    }
}
