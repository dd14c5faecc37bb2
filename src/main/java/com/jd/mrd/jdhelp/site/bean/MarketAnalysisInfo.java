/*
 * Market activity response for one feedback record, identified by dbid. It holds the planning
 * result text, a list of image references, and an ordering-suggestion status code with its display
 * text. It extends MsgResponseInfo, so the site callbacks check its status before the data is
 * used.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 营销活动
 */
public class MarketAnalysisInfo extends MsgResponseInfo implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading previously serialized data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 宝贝质量反馈表的dbid
     */
    private String dbid;
    
    /**
     * 市场规划策划结果
     */
    private String marketResults;

    /**
     * 市场规划的图片，可能会有多张
     */
    private List<String> marketImages;

    /**
     * 市场活动策划案订货建议状态
     */
    private String marketStatus;
    
    /**
     * 市场活动策划案订货建议状态描述
     */
    private String marketStatusName;

    public String getDbid() {
        return dbid;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public String getMarketResults() {
        return marketResults;
    }

    public void setMarketResults(String marketResults) {
        this.marketResults = marketResults;
    }

    /**
     * Null until set; otherwise it returns the stored list, not a copy.
     */
    public List<String> getMarketImages() {
        return marketImages;
    }

    /**
     * Keeps the caller's list reference; an empty list and null are both accepted.
     */
    public void setMarketImages(List<String> marketImages) {
        this.marketImages = marketImages;
    }

    /**
     * The raw code string; any mapping to text comes from marketStatusName.
     */
    public String getMarketStatus() {
        return marketStatus;
    }

    public void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }

    
    /**
     * Stored independently of marketStatus, so the two can fall out of step.
     */
    public String getMarketStatusName() {
        return marketStatusName;
    }

    
    public void setMarketStatusName(String marketStatusName) {
        this.marketStatusName = marketStatusName;
    }
    
    

}
