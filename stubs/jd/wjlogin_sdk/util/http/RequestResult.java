// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: outcome of one request.
package jd.wjlogin_sdk.util.http;

public class RequestResult {
    private boolean error;
    private String content;
    private String errorMessage;

    public boolean isError() { return error; }
    public void setError(boolean error) { this.error = error; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
}
