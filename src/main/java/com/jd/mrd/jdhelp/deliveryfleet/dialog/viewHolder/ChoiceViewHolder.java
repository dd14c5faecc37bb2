/*
 * Binds one selectable entry to a RecyclerView row. It shows the entry's label and marks the
 * selected state with both the text color and a check icon. Taps are reported by position to the
 * listener given at construction. The constructor looks up the child views once, so bind can run
 * again each time the row is recycled.
 */
package com.jd.mrd.jdhelp.deliveryfleet.dialog.viewHolder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.dialog.IRootViewListener;
import com.jd.mrd.jdhelp.deliveryfleet.dialog.entity.ChoiceEntity;

/**
 * 选择item的viewholder
 */
public class ChoiceViewHolder<T extends ChoiceEntity> extends RecyclerView.ViewHolder {
    /**
     * The same view passed to super; it is kept to find the children and to carry the click
     * listener.
     */
    private View rootView;
    private TextView descriptionText;
    private ImageView checkedIcon;
    /**
     * May be null, in which case taps on the row do nothing.
     */
    private IRootViewListener viewListener;

    public ChoiceViewHolder(View itemView, IRootViewListener viewListener) {
        super(itemView);
        this.rootView = itemView;
        this.viewListener = viewListener;
        initViews();
    }

    private void initViews() {
        descriptionText = (TextView) rootView.findViewById(R.id.txt_description);
        checkedIcon = (ImageView) rootView.findViewById(R.id.img_checked);
    }

    /**
     * Each call replaces the row's click listener, so a tap reports the position passed to the
     * latest bind, not the holder's current adapter position.
     */
    public void bind(final T data, final int position) {
        descriptionText.setText(data.label);
        if (data.selected){
            descriptionText.setTextColor(Color.parseColor("#E11A1A"));
        }else{
            descriptionText.setTextColor(Color.parseColor("#888888"));
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the label does not shift when
        // selection changes.
        checkedIcon.setVisibility(data.selected ? View.VISIBLE : View.INVISIBLE);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onItemClick(position);
                }
            }
        });
    }
}
