/*
 * Gateway response that adds a generic data payload to the code and message;
 * JDWGPassportRequestBean re-reads data as its target class.
 */
package com.jd.mrd.jdhelp.base.jdwg.bean;

/**
 * 带数据的 LOP 应答：{"code":1,"message":"成功","data":...}
 */
public class JDBusinessCodeBean<T> extends JDBusinessBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
