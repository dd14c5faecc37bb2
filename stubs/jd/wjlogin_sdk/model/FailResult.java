// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: a refused sign-in (reply code and message).
package jd.wjlogin_sdk.model;

public class FailResult {
    private byte replyCode;
    private String message;

    public FailResult() {
    }

    public FailResult(byte replyCode, String message) {
        this.replyCode = replyCode;
        this.message = message;
    }

    public byte getReplyCode() { return replyCode; }
    public void setReplyCode(byte replyCode) { this.replyCode = replyCode; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    @Override
    public String toString() {
        return "FailResult{replyCode=" + replyCode + ", message=" + message + "}";
    }
}
