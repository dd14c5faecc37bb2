/*
 * Wraps one CollectBaseBean subtype as the payload of an LDBaseBean request whose action is fixed
 * when it is built.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

public class UploadCollectInfoBean<T extends CollectBaseBean> extends LDBaseBean {
    private T collectBaseBean;

    /**
     * Every instance starts with action PDA_PKG_MONITOR through LDBaseBean's setAction, whatever T
     * is.
     */
    public UploadCollectInfoBean() {
        setAction("PDA_PKG_MONITOR");
    }

    public T getCollectBaseBean() {
        return collectBaseBean;
    }

    public void setCollectBaseBean(T collectBaseBean) {
        this.collectBaseBean = collectBaseBean;
    }

}
