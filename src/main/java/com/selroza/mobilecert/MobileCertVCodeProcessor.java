/*
 * Requests a certificate verification code through SecureHttpHandler and turns the outcome into
 * result codes for a callback supplied by the caller. The constructor stores the user pin, fixes
 * both endpoint URLs and gives the handshake URL to the handler. requestVCode stores the callback,
 * builds a JSON body with type and jdpin, and sends it to the cert URL. The reply arrives in
 * retCallback, which parses the JSON body and reports "00000" for a vcode success, "22045" for
 * other replies, "22044" for a parse failure, or the handler's own error text as the code.
 */
package com.selroza.mobilecert;

import android.content.Context;
import android.util.Log;

import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.JDJRLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送证书验证码交互类
 */
public class MobileCertVCodeProcessor
{
    /**
     * Set by requestVCode and read by retCallback; a later requestVCode replaces it, so a reply
     * still pending goes to the newest callback.
     */
    private MobileCertRetCallback  callback;           ///< 自定义的callback

    /**
     * SecureHttpHandler交互结果的回调。
     * 需实现onResult()方法，用于处理secureHttpHandler.sendSecureRequest()的返回结果
     */
    SecureHttpHandler.secureHttpRetCallback retCallback = new SecureHttpHandler.secureHttpRetCallback() {
        @Override
        public void onResult(JDJRResultMessage resultMessage) {

            // Error code "0" means the transport call succeeded; then the error-message bytes
            // carry the server's JSON reply, not an error.
            if(resultMessage.getErrorCode().equals("0")){//成功

                String      responseData = new String(resultMessage.getErrorMessage());
                JSONObject  jsonObj;

                try {

                    jsonObj = new JSONObject(responseData);
                    // getBoolean throws JSONException when issuccess is missing or not a boolean,
                    // which lands in the catch and reports 22044.
                    Boolean isSuccess = jsonObj.getBoolean("issuccess");

                    if(isSuccess ){//请求成功
                        if("vcode".equals(jsonObj.getString("action"))){
                            //获取验证码成功
                            callback.getMobileCertResultMessage(new JDJRResultMessage("".getBytes(), "00000"));

                        }else {
                            JDJRLog.log("MobileCertVCodeHandle", "handleCertVCode failed:" + jsonObj.getString("respdata"));
                            callback.getMobileCertResultMessage(new JDJRResultMessage("".getBytes(), "22045"));
                        }

                    }else {//请求失败
                        // If respdata is absent, getString throws before the callback runs, so the
                        // catch reports 22044 instead of 22045.
                        JDJRLog.log("MobileCertVCodeHandle", "handleCertVCode failed:" + jsonObj.getString("respdata"));
                        callback.getMobileCertResultMessage(new JDJRResultMessage("".getBytes(), "22045"));
                    }

                }catch (JSONException e){//json解析失败
                    JDJRLog.log("MobileCertVCodeHandle", "JSONException :" + e.getMessage());
                    e.printStackTrace();
                    callback.getMobileCertResultMessage(new JDJRResultMessage("".getBytes(), "22044"));
                }

            }else {
                //失败时，errorMessage中的内容作为错误码返回给外部callback
                callback.getMobileCertResultMessage(new JDJRResultMessage("".getBytes(), new String(resultMessage.getErrorMessage())));
                Log.e("MobileCertVCodeHandle", "SecureHttpHandler failed:" + new String(resultMessage.getErrorMessage()));
            }
        }
    };

    private String userPin;       ///< app-server传入的用户id，用于标识用户身份
    private SecureHttpHandler      secureHttpHandler;  ///< 内置的安全http通信Handler
    private String certUrl;       ///< app-server证书请求url
    private String handshakeUrl;  ///< app-server安全通道秘钥交互请求url

    /**
     * 构造方法
     * @param context context，使用外部传入的context
     * @param pin app-server传入的user标识
     *
     */
    public MobileCertVCodeProcessor(Context context, String pin){
        this.userPin      = pin;
        this.secureHttpHandler = new SecureHttpHandler(context);
        // Only the handshake URL is handed to the handler here; the cert URL is passed on each
        // sendSecureRequest call.
        this.certUrl = "http://aks.certservice.example/cert";
        this.handshakeUrl = "http://aks.certservice.example/handshake";
        this.secureHttpHandler.setHandshakeUrl(handshakeUrl);
    }

    /**
     * 外部调用，获取证书验证码，pin需在类初始化时传入
     * @param retCallback 自定义callback，用于处理请求的返回结果
     *
     */
    public void requestVCode(MobileCertRetCallback retCallback){

        // Must be stored before sending, since retCallback reads this field when the reply
        // arrives.
        this.callback = retCallback;

        // 业务数据
        // type:00001:发送验证码
        JSONObject postData = new JSONObject();
        // A failure here is only printed; the request is still sent with whichever fields were
        // added.
        try{
            postData.put("type","00001");
            postData.put("jdpin",this.userPin);

        }catch (JSONException e){
            e.printStackTrace();
        }
        //请求
        this.secureHttpHandler.sendSecureRequest(postData.toString(), this.certUrl, this.retCallback);

    }
}
