// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here.
// Instead of the sign-in service it checks account and password against the users of the
// backend stand-in's seed file (JSON, path from system property "stub.seed", default
// "stubs/backend/seed.json": {"users":[{"account":..,"password":..,"pin":..}]}) and, when they
// match, keeps the user's pin and a new ticket (A2) in the app's preferences, as the SDK does.
// Registration (picture code, SMS code, unbinding, setting the password) needs the sign-in service:
// those calls answer through their callback's onFail with CODE_NOT_SUPPORTED "not supported here".
package jd.wjlogin_sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import jd.wjlogin_sdk.common.listener.OnCheckImageCodeAndPhoneCallback;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnGetMessageCodeCallback;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.common.listener.OnNeedImageCodeCallback;
import jd.wjlogin_sdk.common.listener.OnRefreshImageCodeCallback;
import jd.wjlogin_sdk.common.listener.OnReqJumpTokenCallback;
import jd.wjlogin_sdk.model.ClientInfo;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;
import jd.wjlogin_sdk.util.MD5;

public class WJLoginHelper {

    /** reply code: no such account */
    public static final byte CODE_NO_ACCOUNT = 7;
    /** reply code: password does not match */
    public static final byte CODE_WRONG_PASSWORD = 6;
    /** reply code: the phone number is already bound to an account (unBindPhoneNum frees it) */
    public static final byte CODE_PHONE_BOUND = 30;
    /** reply code of this stand-in: the call needs the sign-in service */
    public static final byte CODE_NOT_SUPPORTED = -1;

    private static final String PREFS = "wjlogin_stub";

    private final Context context;
    private final ClientInfo clientInfo;
    private boolean develop;

    public WJLoginHelper(Context context, ClientInfo clientInfo) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.clientInfo = clientInfo != null ? clientInfo : new ClientInfo();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public void SetDevleop(boolean develop) {
        this.develop = develop;
    }

    /** gives the client a uuid when it has none */
    public void createGuid() {
        if (clientInfo.getUuid() == null || clientInfo.getUuid().length() == 0) {
            clientInfo.setUuid(UUID.randomUUID().toString());
        }
    }

    public void reportAppStatus(byte status) {
        EventRecorder.record((short) status, "appStatus");
    }

    public String getPin() {
        return prefs().getString("pin", "");
    }

    public String getA2() {
        return prefs().getString("a2", "");
    }

    public String getUserAccount() {
        return prefs().getString("account", "");
    }

    public boolean isExistsA2() {
        return getA2().length() > 0;
    }

    public boolean hasLogin() {
        return isExistsA2() && getPin().length() > 0;
    }

    /** same as the five-argument form */
    public void JDLoginWithPassword(String account, String password, PicDataInfo picDataInfo, OnLoginCallback callback) {
        JDLoginWithPassword(account, password, picDataInfo, false, callback);
    }

    /**
     * Signs in. password is the MD5 (MD5.encrypt32) of the password, as the SDK takes it; the
     * plain password is accepted too. The callback runs before this returns.
     */
    public void JDLoginWithPassword(String account, String password, PicDataInfo picDataInfo,
                                    boolean needImageCode, OnLoginCallback callback) {
        JSONArray users;
        try {
            users = readUsers();
        } catch (Exception e) {
            callback.onError("{\"errCode\":-100,\"errMsg\":\"登录服务不可用\"}");
            return;
        }
        JSONObject user = null;
        for (int i = 0; users != null && i < users.size(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (account != null && account.equals(u.getString("account"))) {
                user = u;
                break;
            }
        }
        if (user == null) {
            callback.onFail(new FailResult(CODE_NO_ACCOUNT, "账号不存在"), null);
            return;
        }
        String seedPassword = user.getString("password");
        if (seedPassword == null || password == null
                || !(password.equals(seedPassword) || password.equalsIgnoreCase(MD5.encrypt32(seedPassword)))) {
            callback.onFail(new FailResult(CODE_WRONG_PASSWORD, "账户名与密码不匹配，请重新输入"), null);
            return;
        }
        String pin = user.getString("pin");
        if (pin == null || pin.length() == 0) {
            pin = account;
        }
        prefs().edit()
                .putString("account", account)
                .putString("pin", pin)
                .putString("a2", "A2" + UUID.randomUUID().toString().replace("-", ""))
                .commit();
        callback.onSuccess();
    }

    /** Signs out: forgets pin and ticket. */
    public void exitLogin(OnCommonCallback callback) {
        exitLogin();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void exitLogin() {
        prefs().edit().remove("pin").remove("a2").commit();
    }

    /**
     * Jump token for opening a web page signed in: answers with the sign-in service's jump address
     * (the "url" of the JSON parameter when given) and a token made from the ticket; the caller
     * opens address?wjmpkey=token&to=target. Fails when not signed in.
     */
    public void reqJumpToken(String paramsJson, OnReqJumpTokenCallback callback) {
        if (!isExistsA2()) {
            callback.onFail(new FailResult((byte) 1, "未登录"));
            return;
        }
        String url = "https://passport.example/cgi-bin/app/appjmp";
        try {
            JSONObject params = JSON.parseObject(paramsJson);
            if (params != null && params.getString("url") != null) {
                url = params.getString("url");
            }
        } catch (Exception ignore) {
        }
        callback.onSuccess(url, MD5.encrypt32(getA2() + System.currentTimeMillis()));
    }

    private static FailResult notSupported() {
        return new FailResult(CODE_NOT_SUPPORTED, "not supported here");
    }

    /** registration: is a picture code needed */
    public void isNeedImageCode(OnNeedImageCodeCallback callback) {
        callback.onFail(notSupported());
    }

    /** registration: new picture for picDataInfo */
    public void refreshImageCode(PicDataInfo picDataInfo, OnRefreshImageCodeCallback callback) {
        callback.onFail(notSupported());
    }

    /** registration: checks the phone number and, when needImageCode, the picture code */
    public void checkImageCodeAndPhoneNum(PicDataInfo picDataInfo, String phoneNum, boolean needImageCode,
                                          OnCheckImageCodeAndPhoneCallback callback) {
        callback.onFail(notSupported(), null);
    }

    /** registration: sends an SMS code to phoneNum */
    public void getMessageCode(String phoneNum, OnGetMessageCodeCallback callback) {
        callback.onFail(notSupported());
    }

    /** registration: frees a bound phoneNum and sends an SMS code to it */
    public void unBindPhoneNum(String phoneNum, OnGetMessageCodeCallback callback) {
        callback.onFail(notSupported());
    }

    /** registration: checks the SMS code sent to phoneNum */
    public void checkMessageCode(String phoneNum, String messageCode, OnCommonCallback callback) {
        callback.onFail(notSupported());
    }

    /** registration: sets the login password of phoneNum */
    public void setLoginPassword(String phoneNum, String password, OnCommonCallback callback) {
        callback.onFail(notSupported());
    }

    private static JSONArray readUsers() throws Exception {
        File file = new File(System.getProperty("stub.seed", "stubs/backend/seed.json"));
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return JSON.parseObject(text).getJSONArray("users");
    }
}
