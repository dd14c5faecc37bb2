/*
 * Holds one news item as four strings with getters and setters. isShare is held as a string, not a
 * boolean.
 */
package com.jd.mrd.menu.bean;

/**
 * 物流头条：id、标题、发布时间、是否可分享（"1" 可分享）
 */
public class LogisticsNewBean {

    private String id;
    private String title;
    /**
     * Kept as text; LogisticsNewListAdapter shows it as-is, or empty when null.
     */
    private String createTime;
    private String isShare;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * "1" 表示可分享
     */
    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }
}
