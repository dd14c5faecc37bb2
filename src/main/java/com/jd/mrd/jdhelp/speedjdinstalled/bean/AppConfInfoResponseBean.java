package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class AppConfInfoResponseBean extends BusinessBean {
}
