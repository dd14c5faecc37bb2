/*
 * Wraps one PersonalInfoBean as the data of a call result.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

/**
 * 个人信息查询结果
 */
public class LDPersonResponseBean extends LDJSFResponseJson {

    /**
     * Null when the response carries no person.
     */
    private PersonalInfoBean data;

    public PersonalInfoBean getData() {
        return data;
    }

    public void setData(PersonalInfoBean data) {
        this.data = data;
    }
}
