package utils;

/**
 * http请求回调接口.
 */

public interface LorasHttpCallback {


    /**
     * 成功
     *
     * @param body 请求返回结果
     */
    void onSuccess(String body);

    /**
     * 异常
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onError(int errCode,String errMsg);


    /**
     * 失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onFailure(int errCode, String errMsg);

}
