/*
 * Handles the confirm click by reading the selected flags of the builder's items. In multi mode
 * every selected item goes to the multi listener; in single mode only the first selected item goes
 * to the single listener.
 */
package com.jd.mrd.jdhelp.deliveryfleet.dialog;

import android.view.View;

import com.jd.mrd.jdhelp.deliveryfleet.dialog.entity.ChoiceEntity;

import java.util.ArrayList;
import java.util.List;

class ChoiceDialogConfirmListener implements View.OnClickListener {
    ChoiceDialog dialog;
    ChoiceDialog.Builder<ChoiceEntity> builder;

    @Override
    public void onClick(View v) {
        if (!builder.singleChoice) {
            List<ChoiceEntity> selectedList = new ArrayList<>();
            if (!builder.items.isEmpty()) {
                for (ChoiceEntity entity : builder.items) {
                    if (entity.selected)
                        selectedList.add(entity);
                }
            }
            // Runs even when nothing is selected, passing an empty list, and multiListener must be
            // set in this mode.
            builder.multiListener.onConfirm(dialog, selectedList);
        } else {
            if (!builder.items.isEmpty()) {
                for (ChoiceEntity entity : builder.items) {
                    // If no item is selected, no callback runs at all.
                    if (entity.selected) {
                        builder.singleListener.onSelect(dialog, entity);
                        break;
                    }
                }
            }
        }
    }
}
