/*
 * Extends BusinessBean with one untyped payload; casting data to one form without an instanceof
 * check throws ClassCastException when it holds the other.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 延保、白条金条服务的返回结果；data为原样的业务数据（字符串或JSON对象），由调用方再解析
 */
public class ServiceResponse extends BusinessBean {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
