package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * 工单范围 / 原因的编号和名称
 */
public class AdviseMapping {

    private Long id;
    private String name;

    public AdviseMapping(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
