package com.jd.mrd.jdhelp.base.bean;

import java.io.Serializable;

/**
 * 网关应答里 data 部分（业务结果）的基类，各模块的业务结果类继承它，字段各自定义。
 */
public class BusinessBean implements Serializable {
}
