package com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class UploadImageBean extends BusinessBean {
}
