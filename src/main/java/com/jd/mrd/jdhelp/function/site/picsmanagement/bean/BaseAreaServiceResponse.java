/*
 * Area lookup response on top of BusinessBean, holding a list of Area records and a result code.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.Area;

import java.io.Serializable;
import java.util.List;

/**
 * 地址查询响应
 */

public class BaseAreaServiceResponse extends BusinessBean implements Serializable {

    private static final long serialVersionUID = 8072825839602028635L;

    /**
     * Starts at 1, not 0, when nothing sets it.
     */
    private int resultCode = 1;

    /**
     * Null until setData is called.
     */
    private List<Area> data;

    public List<Area> getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setData(List<Area> data) {
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "BaseAreaServiceResponse{" +
                "data=" + data +
                ", resultCode=" + resultCode +
                '}';
    }


}
