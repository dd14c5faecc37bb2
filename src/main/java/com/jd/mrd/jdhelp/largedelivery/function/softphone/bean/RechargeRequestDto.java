package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 软电话、短信与充值请求的公共部分：附加参数extend（如productType）
 */
public class RechargeRequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private HashMap<String,Object> extend;

    public HashMap<String,Object> getExtend() {
        return extend;
    }

    public void setExtend(HashMap<String,Object> extend) {
        this.extend = extend;
    }
}
