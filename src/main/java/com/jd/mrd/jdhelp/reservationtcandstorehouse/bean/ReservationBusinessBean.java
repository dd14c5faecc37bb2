package com.jd.mrd.jdhelp.reservationtcandstorehouse.bean;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

/**
 * 预约接口业务结果的基类：code 为结果码（数字字符串，"1" 表示成功），message 为提示信息（同 function.tc 的 BusinessBean）。
 */
public class ReservationBusinessBean extends BusinessBean {

}
