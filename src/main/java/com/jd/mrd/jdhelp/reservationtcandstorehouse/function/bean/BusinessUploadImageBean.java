/*
 * Adds a success flag and the uploaded image's address to the inherited reservation result; the
 * flag reads false and the address null until they are set.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

/**
 * 上传委托函图片结果：result 是否成功，imageUrl 图片地址
 */
public class BusinessUploadImageBean extends ReservationBusinessBean {

    private boolean result;
    private String imageUrl;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
