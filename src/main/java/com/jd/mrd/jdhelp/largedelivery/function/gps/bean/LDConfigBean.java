/*
 * Request body with no fields of its own; every instance is equivalent and only marks the request
 * as serializable.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

import java.io.Serializable;

/**
 * 查询配置项列表的参数（无附加条件，按请求公共参数中的应用查询）
 */
public class LDConfigBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
