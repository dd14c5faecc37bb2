/*
 * Opens the online-training page in the inherited web view after a login handover. initData sets
 * up the title bar and then calls hideCustomView. That method asks the login helper for a jump
 * token, and once the returned URL and token are both non-empty it builds an address carrying the
 * token and the encoded training address and loads it. Loading happens only inside the success
 * callback, so nothing is shown until the token request answers.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.activity.WebviewActivity;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jd.wjlogin_sdk.common.listener.OnReqJumpTokenCallback;
import jd.wjlogin_sdk.model.FailResult;

/** 线上课程加载页面 */
public class OnlineCoursePageWebView extends WebviewActivity
{

    @Override
    public void initData(Bundle savedInstanceState){
        setBackBtn();
        setBarTitel("在线培训");
        hideCustomView();
    }

    /** 获取跳转令牌后加载在线培训页面 **/
    private void hideCustomView() {
        // The request body is the JSON text {"action":"to","to":<encoded training address>} passed
        // to reqJumpToken.
        JSONObject object = new JSONObject();
        object.put("action", "to");
        object.put("to", URLEncoder.encode("http://m-training.example/access/user/index.do"));
        LoginUtils.getLoginHelper(MrdApplication.getInstance()).reqJumpToken(object.toJSONString(),
                new OnReqJumpTokenCallback() {
                    @Override
                    public void onSuccess(String url, String jdTk) {
                        String result = null;
                        // Both values are needed to form the address; if either is empty the
                        // callback returns without loading anything.
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(jdTk)) {
                            // Starts as the unencoded address, which is kept only if UTF-8
                            // encoding throws.
                            String to="http://m-training.example/access/user/index.do";
                            try {
                                to = URLEncoder.encode("http://m-training.example/access/user/index.do","utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String params = "wjmpkey=" + jdTk;
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append(url).append("?").append(params).append("&to="+to);
                            result = stringBuffer.toString();

                            OnlineCoursePageWebView.this.loadUrl(result);

                        }
                    }
                    @Override
                    public void onFail(FailResult failResult) {
                    }
                    @Override
                    public void onError(String error) {
                    }
                });
    }


}
