/*
 * Binds one goods row whose services are already done or cancelled. The row shows the goods number
 * and name, plus a card background and divider that differ for the last goods of a group. It also
 * shows up to three service rows, each with a shortened name, an operate time and a status word.
 * All views are found once in the constructor, and every bind resets the service rows first, so
 * the holder can be reused for any entity.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.viewholder;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.ViewUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueServiceInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceEntity;

import java.text.SimpleDateFormat;

public class ServicedGoodsViewHolder extends RecyclerView.ViewHolder {

    /**
     * One formatter per holder, used only inside bind; it prints to minute precision, year first.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private View rootView;
    private View contentView;
    private TextView goodsIdText;
    private TextView goodsNameText;
    private Resources resources;

    private View type1Layout;
    private TextView serviceType1Text;
    private TextView serviceTime1Text;
    private TextView serviceState1Text;
    private View type2Layout;
    private TextView serviceType2Text;
    private TextView serviceTime2Text;
    private TextView serviceState2Text;
    private View type3Layout;
    private TextView serviceType3Text;
    private TextView serviceTime3Text;
    private TextView serviceState3Text;

    private View tagView;

    public ServicedGoodsViewHolder(View itemView) {
        super(itemView);
        // Resources are cached so bind can fetch the two background drawables without a context
        // lookup each time.
        resources = itemView.getContext().getResources();
        this.rootView = itemView;
        bindViews();
    }

    private void bindViews() {
        contentView = rootView.findViewById(R.id.view_content);
        goodsIdText = (TextView) rootView.findViewById(R.id.tv_goods_id);
        goodsNameText = (TextView) rootView.findViewById(R.id.tv_goods_name);

        type1Layout = rootView.findViewById(R.id.layout_service_type1);
        type2Layout = rootView.findViewById(R.id.layout_service_type2);
        type3Layout = rootView.findViewById(R.id.layout_service_type3);
        serviceType1Text = (TextView) rootView.findViewById(R.id.tv_service_type1);
        serviceType2Text = (TextView) rootView.findViewById(R.id.tv_service_type2);
        serviceType3Text = (TextView) rootView.findViewById(R.id.tv_service_type3);
        serviceTime1Text = (TextView) rootView.findViewById(R.id.tv_service_time1);
        serviceTime2Text = (TextView) rootView.findViewById(R.id.tv_service_time2);
        serviceTime3Text = (TextView) rootView.findViewById(R.id.tv_service_time3);
        serviceState1Text = (TextView) rootView.findViewById(R.id.tv_service_state1);
        serviceState2Text = (TextView) rootView.findViewById(R.id.tv_service_state2);
        serviceState3Text = (TextView) rootView.findViewById(R.id.tv_service_state3);
        tagView = rootView.findViewById(R.id.view_tag);
    }

    public void bind(RecyclerView.ViewHolder holder, int position, ServiceEntity entity, boolean isLastGoods) {

        // The caller decides isLastGoods; here it only picks the end-cap background and hides the
        // divider.
        if (isLastGoods) {
            ViewUtil.hide(tagView);
            contentView.setBackgroundDrawable(resources.getDrawable(R.drawable.largedelivery_service_list_end));
        } else {
            ViewUtil.show(tagView);
            contentView.setBackgroundDrawable(resources.getDrawable(R.drawable.largedelivery_service_list_mid));
        }

        // A null goods still sets both labels, leaving just the prefix, so no text lingers from a
        // recycled row.
        goodsIdText.setText("商品编码：" + (entity.goods == null ? "" : entity.goods.goodNo));
        goodsNameText.setText("商品名称：" + (entity.goods == null ? "" : entity.goods.goodName));

        // Hiding all three first means a holder that once showed three services and is now bound
        // to one shows just the first row.
        ViewUtil.hideAll(type1Layout, type2Layout, type3Layout);
        if (entity.goods != null && entity.goods.serviceInfoForAppList != null && !entity.goods.serviceInfoForAppList.isEmpty()) {

            // at most three service rows are shown
            for (int i = 0; i < entity.goods.serviceInfoForAppList.size(); i++) {
                AddedValueServiceInfoForApp server = entity.goods.serviceInfoForAppList.get(i);

                // Indexes 3 and above match no branch, so a list of five services shows the first
                // three and ignores the rest.
                if (i == 0) {
                    ViewUtil.show(type1Layout);
                    serviceType1Text.setText(simplifyServiceName(server.serviceName));
                    // A null operateTime shows an empty time instead of reaching format.
                    serviceTime1Text.setText(server.operateTime == null ? "" : dateFormat.format(server.operateTime));
                    // Status 2 prints the cancelled word; any other status prints the done word.
                    serviceState1Text.setText(server.serviceStatus == 2 ? "取消" : "完成");
                } else if (i == 1) {
                    ViewUtil.show(type2Layout);
                    serviceType2Text.setText(simplifyServiceName(server.serviceName));
                    serviceTime2Text.setText(server.operateTime == null ? "" : dateFormat.format(server.operateTime));
                    serviceState2Text.setText(server.serviceStatus == 2 ? "取消" : "完成");
                } else if (i == 2) {
                    ViewUtil.show(type3Layout);
                    serviceType3Text.setText(simplifyServiceName(server.serviceName));
                    serviceTime3Text.setText(server.operateTime == null ? "" : dateFormat.format(server.operateTime));
                    serviceState3Text.setText(server.serviceStatus == 2 ? "取消" : "完成");
                }
            }
        }
    }

    /**
     * Returns the name unchanged when it is null, empty or lacks the phrase; otherwise it returns
     * only the phrase, so a longer name containing it shrinks to those four characters.
     */
    private String simplifyServiceName(String serviceName) {
        if (!TextUtils.isEmpty(serviceName)&&serviceName.contains("送装一体")){
            return "送装一体";
        }
        return serviceName;
    }
}
