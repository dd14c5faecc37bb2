/*
 * Request for the child areas of a parent area id, carrying a useable value and a source string.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import java.io.Serializable;

/**
 * 根据父级id 获取子级的请求
 */

public class BaseAreaServiceRequest implements Serializable {

    private static final long serialVersionUID = -775681951989616761L;

    /**
     * Defaults to 0 when not set.
     */
    private int parentId;

    /**
     * Starts at -10 unless setUseable is called.
     */
    private int useable = -10;

    private String source;


    public int getParentId() {
        return parentId;
    }

    public String getSource() {
        return source;
    }

    public int getUseable() {
        return useable;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUseable(int useable) {
        this.useable = useable;
    }

    /**
     * A null source prints as null.
     */
    @Override
    public String toString() {
        return "BaseAreaServiceRequest{" +
                "parentId=" + parentId +
                ", useable=" + useable +
                ", source=" + source +
                '}';
    }

}
