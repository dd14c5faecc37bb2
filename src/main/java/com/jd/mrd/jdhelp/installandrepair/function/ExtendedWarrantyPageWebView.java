/*
 * Opens a web page inside WebviewActivity with the user's login state carried over. initData sets
 * the back button and title, then hideCustomView asks the login helper for a jump token for a
 * fixed warranty address. The success callback builds the final address and loads it, so nothing
 * is shown until that asynchronous callback succeeds.
 */
package com.jd.mrd.jdhelp.installandrepair.function;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.activity.WebviewActivity;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jd.wjlogin_sdk.common.listener.OnReqJumpTokenCallback;
import jd.wjlogin_sdk.model.FailResult;

public class ExtendedWarrantyPageWebView extends WebviewActivity {

    @Override
    public void initData(Bundle arg0) {
        setBackBtn();
        setBarTitel("延保服务");
        hideCustomView();
    }

    // 申请jumptoken后加载带登录态的页面
    private void hideCustomView() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action", "to");

        String url = "https://warranty.example/phone/install/index";
        // The request payload is a JSON object of the form {"action":"to","to":<URL-encoded
        // target>}, which the next line turns into a string.
        jsonObject.put("to", URLEncoder.encode(url));

        String jdmposullString=jsonObject.toJSONString();
        LoginUtils.getLoginHelper(MrdApplication.getInstance()).reqJumpToken(jdmposullString, new OnReqJumpTokenCallback() {

            @Override
            public void onSuccess(String url, String jumptoken) {
                // 跳转url拼接jumptoken参数
                if(TextUtils.isEmpty(url)||TextUtils.isEmpty(jumptoken)){
                    // The link needs both the returned address and the token; if either is empty,
                    // nothing is loaded.
                    return;
                }
                String encodeUrl = null;

                encodeUrl = "https://warranty.example/phone/install/index";

                String utf = "utf-8";
                try {
                    encodeUrl = URLEncoder.encode(encodeUrl, utf);
                } catch (UnsupportedEncodingException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                StringBuffer urlBuffer=new StringBuffer();
                urlBuffer.append(url).append("?").append("wjmpkey="+jumptoken).append("&to="+encodeUrl);
                loadUrl(urlBuffer.toString());
            }

            @Override
            public void onFail(FailResult arg0) {
            }

            @Override
            public void onError(String arg0) {
            }
        });
    }

}
