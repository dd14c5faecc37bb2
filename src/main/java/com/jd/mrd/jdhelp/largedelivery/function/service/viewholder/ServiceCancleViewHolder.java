/*
 * Binds one selectable cancel-reason row: its text, a highlight color and check icon when chosen,
 * a divider under all but the last row, and a click that reports back through the listener given
 * at construction. Views are looked up once in the constructor, so bind can run again each time
 * the holder is recycled.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.ViewUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.CancleEntity;

public class ServiceCancleViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private View tagView;
    private TextView reasonText;
    private ImageView choiceIcon;
    private IServiceCancleListener listener;

    public ServiceCancleViewHolder(View itemView, IServiceCancleListener listener) {
        super(itemView);
        this.rootView = itemView;
        this.listener = listener;
        bindViews();
    }

    private void bindViews() {
        reasonText = (TextView) rootView.findViewById(R.id.tv_refund_reason);
        choiceIcon = (ImageView) rootView.findViewById(R.id.iv_refund_choice);
        tagView = rootView.findViewById(R.id.view_tag);
    }

    public void bind(RecyclerView.ViewHolder holder, int size, final int position, final CancleEntity entity) {

        reasonText.setText(entity.cancleName);
        // Both branches set the icon and the color, so a recycled row never keeps the checked look
        // of an earlier entity.
        if (entity.isCheck) {
            ViewUtil.show(choiceIcon);
            reasonText.setTextColor(Color.parseColor("#F0250F"));
        } else {
            ViewUtil.hide(choiceIcon);
            reasonText.setTextColor(Color.parseColor("#2E2D2D"));
        }

        // the last item has no divider
        if (position + 1 == size) {
            // With size 5, only position 4 reaches this branch.
            ViewUtil.hide(tagView);
        } else {
            ViewUtil.show(tagView);
        }

        // Each bind installs a fresh listener that replaces the old one, so a click reports the
        // position and entity from the latest bind; with a null listener, clicks do nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancleSelected(position, entity);
                }
            }
        });
    }
}
