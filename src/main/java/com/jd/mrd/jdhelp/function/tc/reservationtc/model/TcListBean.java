package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询供应商 TC 列表的结果。
 */
public class TcListBean extends BusinessBean {

    private List<TcBean> data = new ArrayList<TcBean>();

    public List<TcBean> getData() {
        return data;
    }

    public void setData(List<TcBean> data) {
        this.data = data == null ? new ArrayList<TcBean>() : data;
    }
}
