package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.inferface;

import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.ItemViewBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

/**
 * Binds one order into a list row whose holder ItemViewBean.getView has already filled.
 */
public interface IService {

    void bindView(ItemViewBean itemViewBean, OrderInfo orderInfo);
}
