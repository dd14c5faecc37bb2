package com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class ViewRecommGoodsResponseBean extends BusinessBean {
}
