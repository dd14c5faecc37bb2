/*
 * Customer-service page built on NewHomePageWebView. Instead of loading a fixed URL, it asks the
 * login SDK for a jump token and then loads the returned address, adding the token key and the
 * encoded chat target.
 */
package com.jd.mrd.menu.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jd.wjlogin_sdk.common.listener.OnReqJumpTokenCallback;
import jd.wjlogin_sdk.model.FailResult;

public class CustomerServiceNewHomePageWebView extends NewHomePageWebView {
    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("在线客服");
        requestChatJump();
    }
    private void requestChatJump(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "to");
        String to = "https://chat.example/chat/index.action?entry=m_app_lopistics";
        // The one-argument encode uses the platform's default charset; the result goes into the
        // JSON request.
        to = URLEncoder.encode(to);
        jsonObject.put("to", to);

        LoginUtils.getLoginHelper(MrdApplication.getInstance()).reqJumpToken(jsonObject.toJSONString(), new OnReqJumpTokenCallback(){
            @Override
            public void onSuccess(String s, String s1) {
                // Both values must be non-empty; otherwise nothing is loaded, and onFail and
                // onError load nothing either.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1)) {
                    String to = "https://chat.example/chat/index.action?entry=m_app_lopistics";
                    try {
                        to = URLEncoder.encode(to,"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    StringBuffer sb = new StringBuffer();
                    // Produces s?wjmpkey=s1&to=target, with the target encoded as UTF-8 here.
                    sb.append(s).append("?").append("wjmpkey=" +s1).append("&to=" +to);
                    loadUrl(sb.toString());
                }
            }

            @Override
            public void onFail(FailResult failResult) {

            }

            @Override
            public void onError(String s) {

            }
        });
    }
}
