/*
 * Plain holder with the same title, img and link string properties as BannerBean, under its own
 * type. Fields start null and nothing is validated.
 */
package com.jd.mrd.menu.bean;

/**
 * 首页物流服务项：标题、图标地址、跳转地址
 */
public class LogisticsServiceBean {

    private String title;
    private String img;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
