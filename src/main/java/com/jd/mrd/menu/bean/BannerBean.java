/*
 * Plain holder for three string properties with getters and setters. All fields start as null and
 * nothing is validated.
 */
package com.jd.mrd.menu.bean;

/**
 * 首页轮播图/底部图：标题、图片地址、点击跳转地址
 */
public class BannerBean {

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
