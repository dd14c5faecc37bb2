/*
 * Drives login in stages: the SDK password login, then an authority lookup for the account, then
 * an update check whose end opens the menu. The password overload stores pin and wsKey as shared
 * request parameters on SDK success, then calls the one-argument overload, which an existing
 * session can call directly. The authority reply arrives in onSuccessCallBack, which builds the
 * list that updateComplete later sends to the menu, so the list is filled before LoginTask starts.
 * Failures all pass through notifyFailed.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.activity.MenuBaseActivity;
import com.jd.mrd.jdhelp.base.bean.AuthorityVO;
import com.jd.mrd.jdhelp.base.bean.SubAuthorityVO;
import com.jd.mrd.jdhelp.base.bean.UserAuthority;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.BaseSendRequestControl;
import com.jd.mrd.jdhelp.util.LoginHelperUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.security.sdk.LoginKit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 登录流程：账号密码交给登录 SDK；SDK 登录成功（或自动登录已有凭证）后按账号查询权限，
 * 有权限（upgradeAuthorityId 含 "1"）时检查升级，升级检查结束后打开菜单。
 * 失败时给界面的 handler 发消息：MSG_LOGIN_FAILED（obj 为提示文字）、
 * MSG_NEED_IMAGE_CODE（obj 为图片验证码 PicDataInfo）。handler 可以为 null。
 */
public class LoginManage implements IHttpCallBack, UpdateCallback {

	/**
	 * Message codes read by LoginHandler; both sides must use the same values.
	 */
	public static final int MSG_LOGIN_FAILED = 1;
	public static final int MSG_NEED_IMAGE_CODE = 2;

	private static final String AUTHORITY_TAG = "getAuthorityByAccountCodeNew";

	private final Activity activity;
	private final Handler handler;
	private String userName;
	/**
	 * Rebuilt on each accepted authority reply; its ArrayList type is what makes the Serializable
	 * cast in updateComplete hold.
	 */
	private ArrayList<UserAuthority> authorities = new ArrayList<UserAuthority>();

	public LoginManage(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/** 账号密码登录，picDataInfo 为图片验证码（不需要时为 null） */
	public void login(final String userName, String password, PicDataInfo picDataInfo) {
		this.userName = userName;
		LoginHelperUtil.getLoginHelper().JDLoginWithPassword(userName, password, picDataInfo, new OnLoginCallback() {
			@Override
			public void onSuccess() {
				// 之后的请求带上登录用户的 pin 与 wsKey
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("pin", LoginHelperUtil.getLoginHelper().getPin());
				params.put("wsKey", LoginHelperUtil.getLoginHelper().getA2());
				BaseConstants.setLoginParams(params);
				// Continues with the authority lookup only after the login parameters are stored,
				// so that request carries them.
				login(userName);
			}

			@Override
			public void onError(String error) {
				notifyFailed(TextUtils.isEmpty(error) ? "登录失败" : error);
			}

			@Override
			public void onFail(FailResult failResult, PicDataInfo picData) {
				// The image message is queued before the failure message, so the code row appears
				// before the toast; with no handler only the toast is shown.
				if (picData != null && handler != null) {
					handler.obtainMessage(MSG_NEED_IMAGE_CODE, picData).sendToTarget();
				}
				// Falls back to the generic text when failResult or its message is missing.
				notifyFailed(failResult != null && !TextUtils.isEmpty(failResult.getMessage())
						? failResult.getMessage() : "登录失败");
			}
		});
	}

	/** 已登录 SDK 后，按账号查询权限并进入菜单 */
	public void login(String userName) {
		this.userName = userName;
		// userName is stored again here because auto-login enters at this overload; the reply
		// comes back through this object's IHttpCallBack methods.
		BaseSendRequestControl.requestAuthority(userName, activity, this, true);
	}

	private void notifyFailed(String message) {
		if (handler != null) {
			// With a handler the text is shown by the handler's thread; without one the toast is
			// made directly from the calling thread.
			Message msg = handler.obtainMessage(MSG_LOGIN_FAILED, message);
			handler.sendMessage(msg);
		} else {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		// Any other result type, including null, counts as no authority.
		if (!(result instanceof AuthorityVO)) {
			notifyFailed("该账户没有权限");
			return;
		}
		AuthorityVO authority = (AuthorityVO) result;
		String authorityId = authority.getUpgradeAuthorityId();
		// This is a substring test: "1" and "2,1" pass, "23" fails, and "12" also passes because
		// it contains the character 1.
		if (TextUtils.isEmpty(authorityId) || !authorityId.contains("1")) {
			notifyFailed("该账户没有权限");
			return;
		}
		// commit writes synchronously, so the saved name and id are in place before the update
		// check begins.
		PreferenceHelper.getPreferences().edit().putString("upgradeAuthorityId", authorityId)
				.putString("app_username", userName).commit();
		LoginKit.setLastLoginUserId(userName + "：" + authorityId);
		// Cleared first so a repeated reply does not append duplicates.
		authorities.clear();
		List<SubAuthorityVO> subList = authority.getSubAuthorityList();
		if (subList != null) {
			for (SubAuthorityVO sub : subList) {
				UserAuthority userAuthority = new UserAuthority();
				userAuthority.setAuthorityCode(sub.getCode());
				userAuthority.setAuthorityName(sub.getAuthorityData());
				userAuthority.setAuthorityProjectNo(sub.getAuthorityId());
				authorities.add(userAuthority);
			}
		}
		// Passes this object as the UpdateCallback, so updateComplete runs when the check ends.
		new LoginTask(this, activity, handler, true).execute();
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		notifyFailed(TextUtils.isEmpty(msg) ? "登录失败" : msg);
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		// The error detail is dropped and a fixed network message is shown.
		notifyFailed("网络不给力~,请检查网络是否可用");
	}

	/** 升级检查结束：打开菜单，关闭登录界面 */
	@Override
	public void updateComplete() {
		// finish follows startActivity, so the login screen leaves the back stack once the menu
		// opens.
		Intent intent = new Intent(activity, MenuBaseActivity.class);
		intent.putExtra("userAuthorityList", (Serializable) authorities);
		activity.startActivity(intent);
		activity.finish();
	}
}
