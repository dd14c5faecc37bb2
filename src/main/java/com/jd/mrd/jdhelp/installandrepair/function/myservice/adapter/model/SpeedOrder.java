/*
 * Binds a speed order. It applies the install-order binding, then shows the speed name, recolours
 * the goods name and shows the delivery layout with its time unless getDeliveryStatus() is 0. It
 * reads itemViewBean.context, so getView must have run first.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.view.View;

import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class SpeedOrder extends InstallOrder {

	@Override
	public void bindView(ItemViewBean itemViewBean, OrderInfo orderInfo) {
		super.bindView(itemViewBean, orderInfo);
		itemViewBean.viewHolder.speedNameText.setVisibility(View.VISIBLE);
		// 设置字体颜色
		itemViewBean.viewHolder.goodsNameText.setTextColor(itemViewBean.context.getResources()
				.getColor(R.color.installandrepair_my_service_new_prompt_color));
		// Any non-zero status, not only 1, shows the layout.
		if(orderInfo.getDeliveryStatus()==0){
			// 隐藏速分图标
			itemViewBean.viewHolder.speedJdInstallLayout.setVisibility(View.GONE);
		}else{
			// 显示速分图标
			itemViewBean.viewHolder.speedJdInstallLayout.setVisibility(View.VISIBLE);
			itemViewBean.viewHolder.deliveryTimeText.setText(orderInfo.getDeliveryTime());
		}
	}

}
