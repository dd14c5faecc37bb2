/*
 * Holds two int counts, researchNum and signNum, nested in TaskNumMapBean. Fields not set stay at
 * zero rather than null.
 */
package com.jd.mrd.jdhelp.function.site.bean;

public class TaskNumBean {
    private int researchNum;
    private int signNum;

    public TaskNumBean() {
    }

    public int getResearchNum() {
        return this.researchNum;
    }

    public int getSignNum() {
        return this.signNum;
    }

    public void setResearchNum(int researchNum) {
        this.researchNum = researchNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }
}
