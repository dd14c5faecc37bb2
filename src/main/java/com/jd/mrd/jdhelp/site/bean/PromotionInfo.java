/*
 * Promotion evaluation response for one record, identified by dbid. It holds a list of image
 * references and an ordering-suggestion status code with its display text. It extends
 * MsgResponseInfo, so the site callbacks can accept or reject it by status before these fields are
 * read.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 促销评估
 */
public class PromotionInfo extends MsgResponseInfo implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading previously serialized data.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 促销评估的dbid
     */
    private String dbid;
    
    /**
     * 促销评估的图片，可能会有多张
     */
    private List<String> promotionImages;
    
    /**
     * 促销评估订货建议
     */
    private String promotionEvaluationStatus;
    
    /**
     * 促销评估订货建议描述
     */
    private String promotionEvaluationStatusName;

    public String getDbid() {
        return dbid;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    
    /**
     * Null until set; otherwise it returns the list reference held here.
     */
    public List<String> getPromotionImages() {
        return promotionImages;
    }

    
    /**
     * Stores the given list as is, without copying or checking for null.
     */
    public void setPromotionImages(List<String> promotionImages) {
        this.promotionImages = promotionImages;
    }

    
    /**
     * The raw status code; its display text is held separately in promotionEvaluationStatusName.
     */
    public String getPromotionEvaluationStatus() {
        return promotionEvaluationStatus;
    }

    
    public void setPromotionEvaluationStatus(String promotionEvaluationStatus) {
        this.promotionEvaluationStatus = promotionEvaluationStatus;
    }

    
    /**
     * Not derived from the code, so setting only one of the two leaves them mismatched.
     */
    public String getPromotionEvaluationStatusName() {
        return promotionEvaluationStatusName;
    }

    
    public void setPromotionEvaluationStatusName(String promotionEvaluationStatusName) {
        this.promotionEvaluationStatusName = promotionEvaluationStatusName;
    }
    
    

}
