package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class JDJRResponseBean extends BusinessBean
{
}
