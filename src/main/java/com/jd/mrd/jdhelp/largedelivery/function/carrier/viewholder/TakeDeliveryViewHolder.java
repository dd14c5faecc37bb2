/*
 * Row view for one received package. The constructor caches three TextViews, and bind writes the
 * package number, name and formatted scan time after their labels.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.PackageReceiveInfo;

public class TakeDeliveryViewHolder extends RecyclerView.ViewHolder {


    private View rootView;
    private TextView packageNoView;
    private TextView packageNameView;
    private TextView scanTimeView;

    public TakeDeliveryViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        initViews();
    }

    private void initViews() {
        packageNoView = (TextView) rootView.findViewById(R.id.tv_packageNo);
        packageNameView = (TextView) rootView.findViewById(R.id.tv_packageName);
        scanTimeView = (TextView) rootView.findViewById(R.id.tv_scanTime);

    }

    /**
     * takeDeliveryInfo must be non-null. A null packageNo or packageName shows as "null" after its
     * label.
     */
    public void bind(RecyclerView.ViewHolder holder, final PackageReceiveInfo takeDeliveryInfo) {


        packageNoView.setText("包裹号："+takeDeliveryInfo.packageNo);
        packageNameView.setText("包裹名称："+takeDeliveryInfo.packageName);
        scanTimeView.setText("扫描时间："+formatScanTime(takeDeliveryInfo.scanTime));

    }

    //格式化扫描时间
    private String formatScanTime(long scanTime) {
        // Boxes the long and formats it to minute precision on a 24-hour clock (HH), dropping
        // seconds.
        String scanTimeStr = DateUtil.formatDate(Long.valueOf(scanTime), "yyyy-MM-dd HH:mm");
        return scanTimeStr;

    }
}
