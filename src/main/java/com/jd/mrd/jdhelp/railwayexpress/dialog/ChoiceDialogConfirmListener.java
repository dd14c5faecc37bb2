/*
 * Reports the selection when confirmed. In multi-choice mode it collects every checked item in
 * list order and hands the list to the multi callback. Otherwise it hands the first checked item
 * to the single callback.
 */
package com.jd.mrd.jdhelp.railwayexpress.dialog;

import android.view.View;

import com.jd.mrd.jdhelp.railwayexpress.dialog.entity.ChoiceEntity;

import java.util.ArrayList;
import java.util.List;

class ChoiceDialogConfirmListener implements View.OnClickListener {
    ChoiceDialog dialog;
    ChoiceDialog.Builder builder;

    @Override
    public void onClick(View view) {

        if(builder.multiChoice){
           List<ChoiceEntity> choicedItems = new ArrayList<>();
            if(!builder.items.isEmpty()){
                for(Object object : builder.items ){
                    ChoiceEntity item = (ChoiceEntity) object;
                    if(item.checked){
                        choicedItems.add(item);
                    }
                }
            }
            // Called even when nothing is checked, in which case the list passed is empty.
            builder.multiListener.onItemsSelected(dialog,choicedItems);
        }else{

            if(!builder.items.isEmpty()){
                for(Object object : builder.items ){
                    ChoiceEntity item = (ChoiceEntity) object;
                    if(item.checked){
                        builder.singleListener.onItemSelected(dialog,item);
                        // Stops at the first checked item, so the single callback fires at most
                        // once. With no item checked it does not fire.
                        break;
                    }
                }

            }
        }
    }
}
