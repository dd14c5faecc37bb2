/*
 * Holds a string code and a TaskNumMapBean payload, whose nested TaskNumBean carries the research
 * and sign counts.
 */
package com.jd.mrd.jdhelp.function.site.bean;

public class BusinessTaskNumBean {
    private String code;
    private TaskNumMapBean data;

    public BusinessTaskNumBean() {
    }

    public String getCode() {
        return this.code;
    }

    public TaskNumMapBean getData() {
        return this.data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(TaskNumMapBean data) {
        this.data = data;
    }
}
