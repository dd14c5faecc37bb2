/*
 * Displays one choice row and reports taps on it. bind writes the item's text, sets the colour and
 * check icon from the checked flag, and installs a click handler that sends the bound position to
 * the listener.
 */
package com.jd.mrd.jdhelp.railwayexpress.dialog.viewHolder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.dialog.IRootViewListener;
import com.jd.mrd.jdhelp.railwayexpress.dialog.entity.ChoiceEntity;

public class ChoiceViewHolder<T extends ChoiceEntity> extends RecyclerView.ViewHolder {
    private View rootView;
    private IRootViewListener listener; //item点击事件回调接口

    private TextView description;
    private ImageView checkedIcon;


    public ChoiceViewHolder(View rootView, IRootViewListener listener) {
        super(rootView);
        this.rootView = rootView;
        this.listener = listener;
        findViews();
    }

    private void findViews() {
        // The views are looked up once per holder, and bind reuses them on every rebind.
        description = (TextView) rootView.findViewById(R.id.txt_description);
        checkedIcon = (ImageView) rootView.findViewById(R.id.img_checked);
    }
    /**
     * 将数据绑定到对应的View中
     *
     * @param item     数据
     * @param position 点击时候选中的具体某一个
     */
    public void bind(T item, final int position) {
        description.setText(item.description);
        // Checked rows get the red text colour and unchecked rows the grey one.
        if(item.checked){
            description.setTextColor(Color.parseColor("#E11A1A"));
        }else{
            description.setTextColor(Color.parseColor("#888888"));
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when the
        // state changes.
        checkedIcon.setVisibility(item.checked ? View.VISIBLE : View.INVISIBLE);

        //点击回调
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

}
