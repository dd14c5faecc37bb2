package com.jd.mrd.bbusinesshalllib.request;

/**
 * B端营业厅各服务的别名和令牌，按是否测试环境区分
 */
public class BBussinessHallRequestConstant {

    private static String alias(String name, boolean isDevelop) {
        return isDevelop ? name + "-test:1.0.0" : name + ":1.0.0";
    }

    private static String token(String name, boolean isDevelop) {
        return isDevelop ? name + "_test_token" : name + "_token";
    }

    /** 逆地址解析 */
    public static String getGeocodingServiceAlias(boolean isDevelop) {
        return alias("geocoding", isDevelop);
    }

    public static String getGeocodingServiceToken(boolean isDevelop) {
        return token("geocoding", isDevelop);
    }

    /** 国标地址转京东地址 */
    public static String getGBAddressToJDAddressServiceAlias(boolean isDevelop) {
        return alias("gbaddress", isDevelop);
    }

    public static String getGBAddressToJDAddressServiceToken(boolean isDevelop) {
        return token("gbaddress", isDevelop);
    }

    /** 地址联想 */
    public static String AddressSuggestionServiceAlias(boolean isDevelop) {
        return alias("addresssuggestion", isDevelop);
    }

    /** 京东四级地址补全 */
    public static String JDAddressCompletionServiceAlias(boolean isDevelop) {
        return alias("addresscompletion", isDevelop);
    }

    public static String JDAddressCompletionServiceToken(boolean isDevelop) {
        return token("addresscompletion", isDevelop);
    }

    /** 营业厅京东快递判断 */
    public static String B2bBusinessHallServiceApiAlias(boolean isDevelop) {
        return alias("b2bbusinesshall", isDevelop);
    }

    public static String B2bBusinessHallServiceApiToken(boolean isDevelop) {
        return token("b2bbusinesshall", isDevelop);
    }

    /** 全国行政区域 */
    public static String getNationalRegistAlias(boolean isDevelop) {
        return alias("nationalregion", isDevelop);
    }

    /** 面单打印 */
    public static String getPrintAlias(boolean isDevelop) {
        return alias("print", isDevelop);
    }

    public static String getPrintToken(boolean isDevelop) {
        return token("print", isDevelop);
    }

    /** 产品价格 */
    public static String getProductPriceAlias(boolean isDevelop) {
        return alias("productprice", isDevelop);
    }

    public static String getProductPriceToken(boolean isDevelop) {
        return token("productprice", isDevelop);
    }

    /** 包装耗材计费的产品编码 */
    public static String getProductCode(boolean isDevelop) {
        return isDevelop ? "B2B纯配包装-test" : "B2B纯配包装";
    }
}
