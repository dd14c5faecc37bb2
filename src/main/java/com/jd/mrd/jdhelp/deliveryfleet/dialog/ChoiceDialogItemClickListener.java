/*
 * Updates the items' selected flags when a row is clicked, then redraws every row through the
 * builder's adapter.
 */
package com.jd.mrd.jdhelp.deliveryfleet.dialog;

import com.jd.mrd.jdhelp.deliveryfleet.dialog.entity.ChoiceEntity;

class ChoiceDialogItemClickListener implements IRootViewListener {
    ChoiceDialog.Builder<ChoiceEntity> builder;

    @Override
    public void onItemClick(int position) {

        for (int i = 0; i < builder.items.size(); i++) {
            // Multi mode flips only the clicked row's flag and leaves the others as they are.
            if (!builder.singleChoice) {
                if (i == position) {
                    if (builder.items.get(i).selected) {
                        builder.items.get(i).selected = false;
                    } else {
                        builder.items.get(i).selected = true;
                    }
                }
            } else {
                // Single mode sets the clicked row and clears all others, so at most one stays
                // selected; with three items and position 1 the flags become false, true, false.
                if (i == position) {
                    builder.items.get(i).selected = true;
                } else {
                    builder.items.get(i).selected = false;
                }
            }
        }
        builder.adapter.notifyDataSetChanged();
    }

}
