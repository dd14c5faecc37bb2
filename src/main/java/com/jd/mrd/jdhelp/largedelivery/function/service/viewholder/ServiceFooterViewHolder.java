/*
 * Switches a list footer among three looks: a spinner with loading text, a blank footer that keeps
 * its height, and an end-of-list layout. Callers pass one of the three state constants to
 * setState.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;

public class ServiceFooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * These constants are instance fields, so callers need a holder to name them; because they are
     * final with constant values, they can still serve as case labels.
     */
    public final int STATE_LOADING = 1;
    public final int STATE_HIDDEN = 2;
    public final int STATE_END = 3;

    private View footerView;
    private ProgressBar progressBar;
    private TextView loadingText;
    private LinearLayout endLayout;

    public ServiceFooterViewHolder(View itemView) {
        super(itemView);
        this.footerView = itemView;
        bindViews();
    }

    private void bindViews() {
        progressBar = (ProgressBar) footerView.findViewById(R.id.pb_loading);
        loadingText = (TextView) footerView.findViewById(R.id.tv_loading);
        endLayout = (LinearLayout) footerView.findViewById(R.id.ll_end);
    }

    public void setState(RecyclerView.ViewHolder holder, int state) {

        switch (state) {
            case STATE_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.GONE);

                break;
            case STATE_HIDDEN:
                // INVISIBLE rather than GONE keeps the footer's height while nothing shows.
                progressBar.setVisibility(View.INVISIBLE);
                loadingText.setVisibility(View.INVISIBLE);
                endLayout.setVisibility(View.GONE);
                break;
            case STATE_END:
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                break;
            // Any other value leaves the views exactly as the last valid call set them.
            default:
                break;
        }
    }
}
