/*
 * One route node on a label, given as a name and a number; PickupPrintItem keeps an ordered list
 * of them.
 */
package com.jd.mrd.jdhelp.largedelivery.function.print.bean;

import java.io.Serializable;

/**
 * 面单上的路由节点（名称与编号）
 */
public class WaybillPackageTagNodeItemDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nodeName;

    /**
     * Kept as text, so node numbers with leading zeros keep them.
     */
    private String nodeNo;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeNo() {
        return nodeNo;
    }

    public void setNodeNo(String nodeNo) {
        this.nodeNo = nodeNo;
    }
}
