/*
 * Wraps one shared login SDK helper for password login and for checking a saved login.
 * getLoginHelper creates the helper on first use, and every other accessor returns that same
 * object, so pin and A2 read after login come from the same state. login checks the input, hashes
 * the password and reports the SDK callback to IProjectLoginCallBack, while telling a login
 * screen's Handler to show or hide the picture code. loginEnvironment must be set before the first
 * getLoginHelper call, since it is read only when the helper is created.
 */
package com.jd.mrd.mrdAndroidlogin.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.mrdAndroidlogin.bean.LoginBaseBean;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;
import jd.wjlogin_sdk.util.MD5;

/**
 * 登录工具：在登录 SDK（WJLoginHelper）之上做账号密码登录和已登录状态检查，
 * 取登录后的 pin 与 A2（wsKey）。
 */
public class LoginUtils {

    /**
     * 登录 SDK 中本应用的 appId
     */
    public static short appId = 158;

    /**
     * 同 appId
     */
    public static final short APP_ID = 158;

    /**
     * 登录环境：0 正式，1 测试
     */
    public static int loginEnvironment = 0;

    /**
     * 发给登录界面 Handler 的消息：需要图片验证码（obj 为 PicDataInfo）
     */
    public static final int MSG_SHOW_PIC_CODE = 100;

    /**
     * 发给登录界面 Handler 的消息：不再需要图片验证码
     */
    public static final int MSG_HIDE_PIC_CODE = 101;

    /**
     * Created lazily by getLoginHelper and never reset; all access goes through that synchronized
     * method.
     */
    private static WJLoginHelper loginHelper;

    /**
     * 登录结果回调
     */
    public interface IProjectLoginCallBack {
        /** 登录成功，pin、A2 已可取 */
        void onLoginSuccess();

        /** 登录被拒（账号或密码不对等），msg 为给用户看的原因；未覆盖时转给 onLoginFailed（欢迎页的写法） */
        default void onLoginFailure(String msg) {
            // Screens that override only onLoginFailed still get rejection messages. checkLogin
            // also comes through here, so its pin ends up in onLoginFailed.
            onLoginFailed(msg);
        }

        default void onLoginFailed(String pin) {
        }

        /** 登录被取消；默认不处理 */
        default void onLoginCancelled(String pin) {
        }

        /** 登录服务出错（网络等），msg 为给用户看的原因；未覆盖时转给 onLoginException（欢迎页的写法） */
        default void onLoginError(String msg) {
            // Forwards with a null pin, so an onLoginException override sees only the error text.
            onLoginException(null, msg);
        }

        default void onLoginException(String pin, String error) {
        }

        /** 需要到网页上验证；默认不处理 */
        default void openVerifyPage(String url, String token) {
        }
    }

    /**
     * 全程序共用一个登录 SDK 实例
     */
    public static synchronized WJLoginHelper getLoginHelper(Context context) {
        if (loginHelper == null) {
            // The application context is preferred, so the shared helper does not hold the
            // Activity that first asked for it; the given context is used only when it has none.
            loginHelper = new WJLoginHelper(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context, JdHelpApp.getClientInfo());
            // Read only here: changing loginEnvironment after the helper exists has no effect on
            // it.
            loginHelper.SetDevleop(loginEnvironment == 1);
            loginHelper.createGuid();
        }
        return loginHelper;
    }

    /**
     * 同 getLoginHelper
     */
    public static WJLoginHelper getWJLoginHelper(Context context) {
        return getLoginHelper(context);
    }

    /**
     * 当前登录用户（getPin/getA2），同 getLoginHelper
     */
    public static WJLoginHelper getUserInfo(Context context) {
        return getLoginHelper(context);
    }

    /**
     * 同 getUserInfo
     */
    public static WJLoginHelper getLoginUser(Context context) {
        return getLoginHelper(context);
    }

    /**
     * 同 getUserInfo
     */
    public static WJLoginHelper getLoginInfo(Context context) {
        return getLoginHelper(context);
    }

    /**
     * 账号密码登录。结果经 callBack 返回；需要图片验证码时向 handler 发 MSG_SHOW_PIC_CODE，
     * 登录成功时发 MSG_HIDE_PIC_CODE。picData 为上次下发、已填入验证码的图片信息，可为 null。
     */
    public static void login(LoginBaseBean bean, PicDataInfo picData, Context context, final Handler handler,
                             final IProjectLoginCallBack callBack) {
        // A null bean, or an empty account or password, stops before the SDK is called and is
        // reported through onLoginFailure.
        if (bean == null || TextUtils.isEmpty(bean.getAccount()) || TextUtils.isEmpty(bean.getPassword())) {
            callBack.onLoginFailure("请输入用户名和密码");
            return;
        }
        // The password reaches the SDK only as MD5.encrypt32 of the input. picData carries the
        // code the user typed for the last picture challenge, or null on a first try.
        getLoginHelper(context).JDLoginWithPassword(bean.getAccount(), MD5.encrypt32(bean.getPassword()), picData,
                new OnLoginCallback() {
                    @Override
                    public void onSuccess() {
                        // The Handler is optional; when there is one, the screen hides a picture
                        // code it may have shown after an earlier failure.
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_HIDE_PIC_CODE);
                        }
                        callBack.onLoginSuccess();
                    }

                    @Override
                    public void onError(String error) {
                        // An empty SDK error is replaced with a generic retry message, so the user
                        // never sees a blank reason.
                        callBack.onLoginError(TextUtils.isEmpty(error) ? "登录失败，请稍后重试" : error);
                    }

                    @Override
                    public void onFail(FailResult failResult, PicDataInfo picDataInfo) {
                        // A non-null picDataInfo means the next attempt needs a picture code. The
                        // screen gets it as msg.obj and passes it back as picData, with the typed
                        // code, on the next login call.
                        if (picDataInfo != null && handler != null) {
                            Message msg = handler.obtainMessage(MSG_SHOW_PIC_CODE, picDataInfo);
                            handler.sendMessage(msg);
                        }
                        // A null failResult falls back to a generic failure message.
                        callBack.onLoginFailure(failResult == null ? "登录失败" : failResult.getMessage());
                    }
                });
    }

    /**
     * 检查已保存的登录状态：有 A2 时为登录成功，否则为登录失败（参数为 pin）
     */
    public static void checkLogin(WJLoginHelper helper, IProjectLoginCallBack callBack) {
        // Only the presence of a stored A2 is checked here. A null helper counts as logged out and
        // reports an empty pin.
        if (helper != null && helper.isExistsA2()) {
            callBack.onLoginSuccess();
        } else {
            callBack.onLoginFailure(helper == null ? "" : helper.getPin());
        }
    }
}
