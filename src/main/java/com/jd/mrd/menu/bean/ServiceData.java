/*
 * Carries the service home-page response on top of the fields of MenuBaseResponeBean: top and
 * bottom banner lists, a news list, a service list, a link URL and a next flag. The lists start as
 * empty ArrayLists, so a getter returns null only if a setter was given null. Setters store the
 * passed list itself.
 */
package com.jd.mrd.menu.bean;

import java.util.ArrayList;
import java.util.List;

public class ServiceData extends MenuBaseResponeBean {

    private String ddLinkUrl;

    /**
     * Defaults to false until set.
     */
    private boolean next;

    /**
     * Starts empty, so code that reads it before any setter call can iterate without a null check.
     */
    private List<BannerBean> topBannerList = new ArrayList<>();

    private List<BannerBean> botBannerList = new ArrayList<>();

    private List<LogisticsNewBean> newsList = new ArrayList<>();

    private List<LogisticsServiceBean> serviceList = new ArrayList<>();

    public List<BannerBean> getTopBannerList() {
        return topBannerList;
    }

    public void setTopBannerList(List<BannerBean> topBannerList) {
        this.topBannerList = topBannerList;
    }

    public List<LogisticsNewBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<LogisticsNewBean> newsList) {
        this.newsList = newsList;
    }

    public List<LogisticsServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<LogisticsServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public String getDdLinkUrl() {
        return ddLinkUrl;
    }

    public void setDdLinkUrl(String ddLinkUrl) {
        this.ddLinkUrl = ddLinkUrl;
    }

    public List<BannerBean> getBotBannerList() {
        return botBannerList;
    }

    public void setBotBannerList(List<BannerBean> botBannerList) {
        this.botBannerList = botBannerList;
    }
}
