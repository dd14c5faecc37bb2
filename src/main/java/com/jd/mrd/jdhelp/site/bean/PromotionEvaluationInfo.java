/*
 * Serializable holder of a promotion evaluation's dbid and its image references. Unlike
 * PromotionInfo, it does not extend MsgResponseInfo, so it has no status fields of its own.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 促销评估
 */
public class PromotionEvaluationInfo implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading older serialized copies.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 宝贝质量反馈表的dbid
     */
    private String dbid;
    
    /**
     * 促销评估的图片，可能会有多张
     */
    private List<String> promotionImages;

    public String getDbid() {
        return dbid;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    /**
     * Returns the stored list, or null if none was set; edits affect this object.
     */
    public List<String> getPromotionImages() {
        return promotionImages;
    }

    public void setPromotionImages(List<String> promotionImages) {
        this.promotionImages = promotionImages;
    }

    
    
    
}
