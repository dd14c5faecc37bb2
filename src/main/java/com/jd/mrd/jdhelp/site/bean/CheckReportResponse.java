/*
 * Response carrying an inspection report as text for highlights, shortcomings and improvement
 * measures, plus an attachment path. These fields sit on top of the MsgResponseInfo status that
 * the site callbacks check. Getters and setters pass values through unchanged.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * 检查报告
 */
public class CheckReportResponse extends MsgResponseInfo implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 检查报告的亮点
     */
    private String highlights;
    /**
     * 检查报告的不足
     */
    private String insufficient;
    /**
     * 检查报告的改进措施
     */
    private String improve;
    
    /**
     * 附件路径
     */
    private String attachment;

    /**
     * Every field starts null and stays null until its setter is called.
     */
    public String getHighlights() {
        return highlights;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public String getInsufficient() {
        return insufficient;
    }

    public void setInsufficient(String insufficient) {
        this.insufficient = insufficient;
    }

    public String getImprove() {
        return improve;
    }

    public void setImprove(String improve) {
        this.improve = improve;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
    
    
}
