/*
 * Request body for the first signature POST: Gson turns its three string fields into the object
 * that SignNameActivity wraps in an array, with iosOrAndroid set to android.
 */
package com.norlenia.heaven.signsdk;

import java.io.Serializable;

public class postBean implements Serializable{
    private String img;
    private String iosOrAndroid;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIosOrAndroid() {
        return iosOrAndroid;
    }

    public void setIosOrAndroid(String iosOrAndroid) {
        this.iosOrAndroid = iosOrAndroid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
