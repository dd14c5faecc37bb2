/*
 * Inventory check response for one feedback record, identified by dbid. It holds the result text,
 * a list of image references, and an ordering-suggestion status code with its display name. It
 * extends MsgResponseInfo, so the site callbacks can judge its envelope status before the caller
 * reads these fields.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 库存
 */
public class InventoryInfo extends MsgResponseInfo implements Serializable {

    /**
     * Fixed serialization id; changing it breaks previously serialized data.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 宝贝质量反馈表的dbid
     */
    private String dbid;
    
    /**
     * 库存检核结果
     */
    private String inventoryResults;
    
    /**
     * 库存图片，可能会有多张
     */
    private List<String> inventoryImages;
    
    /**
     * 库存订货建议状态
     */
    private String inventoryStatus;
    
    /**
     * 库存订货建议状态描述
     */
    private String inventoryStatusName;

    /**
     * The record id comes back as the raw string the server sent.
     */
    public String getDbid() {
        return dbid;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public String getInventoryResults() {
        return inventoryResults;
    }

    public void setInventoryResults(String inventoryResults) {
        this.inventoryResults = inventoryResults;
    }

    /**
     * Returns null when no images were set; otherwise it returns the stored list itself, so caller
     * edits change this object.
     */
    public List<String> getInventoryImages() {
        return inventoryImages;
    }

    /**
     * Stores the given list by reference, so later changes by the caller are visible here.
     */
    public void setInventoryImages(List<String> inventoryImages) {
        this.inventoryImages = inventoryImages;
    }

    /**
     * A status code string whose meaning is given by inventoryStatusName, not decoded here.
     */
    public String getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(String inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }

    /**
     * Set independently of inventoryStatus, so the two can disagree.
     */
    public String getInventoryStatusName() {
        return inventoryStatusName;
    }

    public void setInventoryStatusName(String inventoryStatusName) {
        this.inventoryStatusName = inventoryStatusName;
    }

   

}
