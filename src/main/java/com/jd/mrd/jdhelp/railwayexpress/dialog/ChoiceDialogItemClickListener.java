/*
 * Updates the builder's checked flags when a row is tapped, then refreshes the adapter so each row
 * redraws its state.
 */
package com.jd.mrd.jdhelp.railwayexpress.dialog;

import com.jd.mrd.jdhelp.railwayexpress.dialog.entity.ChoiceEntity;

class ChoiceDialogItemClickListener implements IRootViewListener {
    ChoiceDialog.Builder builder;
    @Override
    public void onItemClick(int position) {
        for (int index = 0; index < builder.items.size(); index++) {
            if (builder.multiChoice) {

                // In multi-choice mode only the tapped row flips its flag; every other row keeps
                // its state.
                if (index == position) {
                    if (((ChoiceEntity) builder.items.get(index)).checked){
                        ((ChoiceEntity) builder.items.get(index)).checked = false;
                    }else{
                        ((ChoiceEntity) builder.items.get(index)).checked = true;
                    }

                }
            } else {
                // In single-choice mode the tapped row becomes checked and all others unchecked.
                // For example, tapping 2 after 0 leaves only 2 checked, and tapping a row that is
                // already checked keeps it checked.
                if (index == position) {
                    ((ChoiceEntity) builder.items.get(index)).checked = true;
                } else {
                    ((ChoiceEntity) builder.items.get(index)).checked = false;
                }
            }
        }

        builder.adapter.notifyDataSetChanged();
    }
}
