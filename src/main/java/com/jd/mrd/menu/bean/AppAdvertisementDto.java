/*
 * Holds three strings for one advertisement entry: a title and a URL for its picture, and a target
 * URL. Each getter returns what its setter stored, null until set, and nothing checks the values.
 */
package com.jd.mrd.menu.bean;

public class AppAdvertisementDto {

    private String adPhotoTitle;

    private String adPhotoURL;

    private String adURL;

    public String getAdPhotoTitle() {
        return adPhotoTitle;
    }

    public void setAdPhotoTitle(String adPhotoTitle) {
        this.adPhotoTitle = adPhotoTitle;
    }

    public String getAdPhotoURL() {
        return adPhotoURL;
    }

    public void setAdPhotoURL(String adPhotoURL) {
        this.adPhotoURL = adPhotoURL;
    }

    public String getAdURL() {
        return adURL;
    }

    public void setAdURL(String adURL) {
        this.adURL = adURL;
    }
}
