/*
 * Binds one goods row that is still awaiting service. The row shows the goods number and name, up
 * to three service chips styled by status, and an operate button whose label depends on whether
 * any service has progressed. Tapping the button hands the whole entity to the listener passed at
 * construction. The last goods gets an end-cap background and no divider, and the chips are reset
 * before each bind so a recycled holder shows only the current entity's services.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.viewholder;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.ViewUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueServiceInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceEntity;

public class UnServiceGoodsViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private View contentView;
    private Resources resources;

    private TextView goodsIdText;
    private TextView goodsNameText;

    private View type1Layout;
    private TextView type1Text;
    private ImageView type1Icon;
    private View type2Layout;
    private TextView type2Text;
    private ImageView type2Icon;
    private View type3Layout;
    private TextView type3Text;
    private ImageView type3Icon;
    private Button operateButton;

    private View tagView;

    private IServiceOperateListener listener;

    public UnServiceGoodsViewHolder(View itemView, IServiceOperateListener listener) {
        super(itemView);
        // Cached so each bind can load backgrounds without a context lookup.
        resources = itemView.getContext().getResources();
        this.listener = listener;
        this.rootView = itemView;
        bindViews();
    }

    private void bindViews() {
        contentView = rootView.findViewById(R.id.view_content);
        goodsIdText = (TextView) rootView.findViewById(R.id.tv_goods_id);
        goodsNameText = (TextView) rootView.findViewById(R.id.tv_goods_name);

        type1Layout = rootView.findViewById(R.id.layout_service_type1);
        type1Text = (TextView) rootView.findViewById(R.id.tv_service_type1);
        type1Icon = (ImageView) rootView.findViewById(R.id.img_service_type1);

        type2Layout = rootView.findViewById(R.id.layout_service_type2);
        type2Text = (TextView) rootView.findViewById(R.id.tv_service_type2);
        type2Icon = (ImageView) rootView.findViewById(R.id.img_service_type2);

        type3Layout = rootView.findViewById(R.id.layout_service_type3);
        type3Text = (TextView) rootView.findViewById(R.id.tv_service_type3);
        type3Icon = (ImageView) rootView.findViewById(R.id.img_service_type3);

        operateButton = (Button) rootView.findViewById(R.id.btn_operate);
        tagView = rootView.findViewById(R.id.view_tag);
    }

    /**
     * isLastGoods chooses the end-cap background and hides the divider for the last goods in a
     * group.
     */
    public void bind(RecyclerView.ViewHolder holder, int position, final ServiceEntity entity, boolean isLastGoods) {

        if (isLastGoods) {
            ViewUtil.hide(tagView);
            contentView.setBackgroundDrawable(resources.getDrawable(R.drawable.largedelivery_service_list_end));
        } else {
            ViewUtil.show(tagView);
            contentView.setBackgroundDrawable(resources.getDrawable(R.drawable.largedelivery_service_list_mid));
        }

        goodsIdText.setText("商品编码：" + (entity.goods == null ? "" : entity.goods.goodNo));
        goodsNameText.setText("商品名称：" + (entity.goods == null ? "" : entity.goods.goodName));

        // set when any service has already been started or cancelled
        boolean serving = false;
        // All three chips are hidden before the loop so only the ones filled below become visible;
        // a row bound to one service after one with three shows a single chip.
        ViewUtil.hide(type1Layout, type2Layout, type3Layout);
        if (entity.goods != null && entity.goods.serviceInfoForAppList != null && !entity.goods.serviceInfoForAppList.isEmpty()) {

            for (int i = 0; i < entity.goods.serviceInfoForAppList.size(); i++) {
                AddedValueServiceInfoForApp server = entity.goods.serviceInfoForAppList.get(i);

                if (i == 0) {
                    ViewUtil.show(type1Layout);
                    bindServiceItem(server, type1Text, type1Icon);
                } else if (i == 1) {
                    ViewUtil.show(type2Layout);
                    bindServiceItem(server, type2Text, type2Icon);
                } else if (i == 2) {
                    ViewUtil.show(type3Layout);
                    bindServiceItem(server, type3Text, type3Icon);
                }

                // This check runs for every service, not just the three shown. A fourth service
                // with status 1 still switches the label to continue, even if the three visible
                // chips are all status 0.
                if (server.serviceStatus == 1 || server.serviceStatus == 2) {
                    serving = true;
                }
            }

            // The button text and listener are set only when the goods item has at least one
            // service; otherwise both are cleared, so a recycled holder keeps none from an earlier
            // entity.
            operateButton.setText(serving ? "继续服务" : "开始服务");
            // The listener receives the entity captured at this bind, not a position, and it is
            // replaced on every bind that has services.
            operateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperateClick(entity);
                    }
                }
            });
        } else {
            operateButton.setText("");
            operateButton.setOnClickListener(null);
        }
    }

    /**
     * Status 0 gets the undone background, its text color and no icon. Any other status, including
     * 2, gets the done background, its color and the icon, so a cancelled service is drawn the
     * same way as a finished one.
     */
    private void bindServiceItem(AddedValueServiceInfoForApp service, TextView textView, ImageView iconView) {
        textView.setText(simplifyServiceName(service.serviceName));
        if (service.serviceStatus == 0) {
            textView.setBackgroundResource(R.drawable.largedelivery_service_undone);
            textView.setTextColor(Color.parseColor("#686868"));
            ViewUtil.hide(iconView);
        } else {
            textView.setBackgroundResource(R.drawable.largedelivery_service_done);
            textView.setTextColor(Color.parseColor("#5BC710"));
            ViewUtil.show(iconView);
        }
    }

    /**
     * Same rule as the finished-goods row: a non-empty name containing the phrase collapses to
     * exactly that phrase, and anything else, null included, is returned as is.
     */
    private String simplifyServiceName(String serviceName) {
        if (!TextUtils.isEmpty(serviceName)&&serviceName.contains("送装一体")){
            return "送装一体";
        }
        return serviceName;
    }
}
