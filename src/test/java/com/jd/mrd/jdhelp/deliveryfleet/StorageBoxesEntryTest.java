package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.mrd.bbusinesshalllib.bean.BoxInfoDto;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.storage.activity.StorageBoxesEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "定制箱填写", as 开单详情 opens it for two boxes: one row a box, the first open with its insured value. */
@RunWith(RobolectricTestRunner.class)
public class StorageBoxesEntryTest {

    @Test
    public void eachBoxHasARowAndOnlyTheFirstAsksForItsInsuredValue() throws Exception {
        Intent open = new Intent().putExtra("intent_parcel_box", new BoxInfoDto(3, 2))
                .putExtra("INTENT_PARCEL_UPPERLIMIT", 1000).putExtra("INTENT_PARCEL_LOWERLIMIT", 0);
        StorageBoxesEntryActivity screen = Robolectric.buildActivity(StorageBoxesEntryActivity.class, open).setup().get();
        RecyclerView boxes = (RecyclerView) screen.findViewById(R.id.list_box);
        assertEquals(2, boxes.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, insuredValueBox(boxes, 0).getVisibility());
        assertEquals(View.GONE, insuredValueBox(boxes, 1).getVisibility());
    }

    /** The box holding the row's insured-value field, the row bound as the list binds it. */
    private static View insuredValueBox(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(new FrameLayout(list.getContext()), 0);
        list.getAdapter().bindViewHolder(row, position);
        return (View) row.itemView.findViewById(R.id.et_guarantee_value).getParent();
    }
}
