/*
 * Defines the callback that upload results are delivered through. RetState carries a State plus a
 * code and a message. UploaderEngine fills the code and message only from a verified, parsed reply
 * and leaves them null otherwise. State then tells the outcome apart, with OK only when the
 * server's respcode is "0".
 */
package com.selroza.uploadfile.engine;

public interface UploaderObserver
{
    class RetState
    {
        private State state;
        private String code;
        private String message;
        /**
         * Fields are set once here and never changed; any argument may be null.
         */
        public RetState(State state, String code, String message)
        {
            this.state = state;
            this.code = code;
            this.message = message;
        }

        public State getState()
        {
            return state;
        }

        public String getCode()
        {
            return code;
        }

        public String getMessage()
        {
            return message;
        }

        private String respCode;
        private String respMsg;

        public String getRespCode() {
            return respCode;
        }

        public String getRespMsg() {
            return respMsg;
        }
    }



    /**
     * 结果通知
     */
    void onUploadResult(RetState retState);

    /**
     * 状态
     */
    enum State
    {
        // 上传成功
        OK,
        // URL错误
        BAD_URL,
        // 连接超时
        TIME_OUT,
        // 请求服务器出错
        REQUEST_FAILED,
        // IO错误
        IO_ERROR,
        // 参数错误
        PARAMETER_ERROR,
        // 服务器返回错误
        SERVER_ERROR,
        // 未知错误
        UNKNOWN
    }
}
