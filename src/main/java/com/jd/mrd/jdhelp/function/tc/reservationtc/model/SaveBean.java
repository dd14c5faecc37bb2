package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * 保存（或修改）预约后服务端返回的结果：预约单号 id。
 */
public class SaveBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
