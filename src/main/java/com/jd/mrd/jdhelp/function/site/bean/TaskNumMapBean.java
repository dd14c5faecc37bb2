/*
 * Wraps one TaskNumBean in taskNumMap, which stays null until setTaskNumMap is called.
 */
package com.jd.mrd.jdhelp.function.site.bean;

public class TaskNumMapBean {
    private TaskNumBean taskNumMap;

    public TaskNumMapBean() {
    }

    public TaskNumBean getTaskNumMap() {
        return this.taskNumMap;
    }

    public void setTaskNumMap(TaskNumBean taskNumMap) {
        this.taskNumMap = taskNumMap;
    }
}
