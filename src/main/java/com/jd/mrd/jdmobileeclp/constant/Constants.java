package com.jd.mrd.jdmobileeclp.constant;

/**
 * 商品页面的服务地址，与 AppConstants.BASE_URL 相同。
 */
public class Constants {

    /**
     * Copies the constant default, not the runtime AppConstants.baseUrl, so it does not follow a
     * server address changed in settings.
     */
    public static final String BASE_URL = AppConstants.BASE_URL;
}
