/*
 * Binds one launched transfer, a TransWorkItemTransferDto, into a row showing its code, route
 * endpoints, a status badge and a cancel control. Which badge and whether cancel shows depend on
 * transferStatus. A cancel tap forwards the item code and transferNum to ILunchListener. The
 * stored context is used only to load the badge drawables.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ViewUtil;

public class LunchedViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used only to fetch the status badge drawables in bind.
     */
    private Context context;
    private View rootView;
    private TextView transCodeView;
    private TextView transStateView;
    private TextView beginNameView;
    private TextView endNameView;
    private TextView cancelView;

    private ILunchListener listener;

    public LunchedViewHolder(Context context, View itemView, ILunchListener listener) {
       super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        transCodeView = rootView.findViewById(R.id.tv_trans_code);
        transStateView = rootView.findViewById(R.id.tv_trans_state);
        beginNameView = rootView.findViewById(R.id.tv_begin_name);
        endNameView = rootView.findViewById(R.id.tv_end_name);
        cancelView = rootView.findViewById(R.id.tv_trans_cancle);
    }

    public void bind(final TransWorkItemTransferDto dto) {
        transCodeView.setText("派车明细："+dto.transWorkItemCode);
        // Status 10 shows 未接收 with cancel visible, and 20 shows 已接收 with cancel hidden. A null or
        // other value shows no status text or background and hides cancel, so a recycled row does
        // not keep what the previous item set.
        transStateView.setText("");
        transStateView.setBackground(null);
        ViewUtil.gone(cancelView);
        // The null check must come first, because comparing the Integer transferStatus with an int
        // unboxes it and would throw on null.
        if (dto.transferStatus != null) {
            // Example: status 10 shows "未接收" on the arrive drawable and makes cancel tappable.
            if (dto.transferStatus == 10) {
                transStateView.setText("未接收");
                transStateView.setBackground(context.getResources().getDrawable(R.drawable.fleet_workstate_arrive));
                ViewUtil.visible(cancelView);
            } else if (dto.transferStatus == 20) {
                transStateView.setText("已接收");
                transStateView.setBackground(context.getResources().getDrawable(R.drawable.fleet_workstate_start));
                ViewUtil.gone(cancelView);
            }
        }

        beginNameView.setText(dto.beginNodeName);
        endNameView.setText(dto.endNodeName);

        // Rebound on each bind so the cancel tap carries this dto's code and transferNum;
        // transferNum is passed as an Integer and may be null. The control can be tapped only when
        // it is visible, which happens for status 10.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the cancel tap is ignored.
                if (listener != null) {
                    listener.onCancelTransfer(dto.transWorkItemCode, dto.transferNum);
                }
            }
        });
    }
}
