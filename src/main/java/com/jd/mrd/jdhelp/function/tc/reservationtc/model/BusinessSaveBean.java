/*
 * Reply type for the booking submit: the submit fragment passes this class to its request, and
 * data carries a SaveBean.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class BusinessSaveBean extends BusinessBean {

    private SaveBean data;

    public SaveBean getData() {
        return data;
    }

    public void setData(SaveBean data) {
        this.data = data;
    }
}
