/*
 * Assembles and sends a service request. Builder setters fill an InstallParams and record each
 * required field as a bit in flag. create refuses to build until context, callback, service,
 * method, params and response class are all set. send copies the parameters into an
 * InstallRequestBean, configures tag, success code, callback and dialog, and passes it to
 * BaseManagment.perHttpRequest with the context.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.bean;

import android.content.Context;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

public class InstallRequestSendHttp {

	private InstallParams mParams;

	public InstallRequestSendHttp(InstallParams params) {
		super();
		mParams = params;
	}

	public void send() {

		HashMap<String, String> params = new HashMap<>();
		params.put("service", mParams.service);
		params.put("method", mParams.method);
		// Alias is sent only when non-empty, so an absent alias is never put in the map.
		if (!TextUtils.isEmpty(mParams.alias)) {
			params.put("alias", mParams.alias);
		}

		InstallRequestBean requestBean = new InstallRequestBean(
				mParams.responseClass);
		requestBean.putBody(params, mParams.params);

		// Without an explicit tag the method name serves as the request tag.
		if (TextUtils.isEmpty(mParams.tag)) {
			requestBean.setTag(mParams.method);
		} else {
			requestBean.setTag(mParams.tag);
		}

		// Must precede setCallBack, because the callback captures the success code when it is set.
		requestBean.setSuccessCode(mParams.successCode);
		requestBean.setCallBack(mParams.mIHttpCallBack);
		requestBean.setShowDialog(mParams.isShowDialog);
		BaseManagment.perHttpRequest(requestBean, mParams.mContext);
	}

	public static class Builder {

		/**
		 * Bitmask of required setters already called, for example context and callback give 1 | 2
		 * = 3.
		 */
		private int flag = 0;

		private InstallParams mInstallParams;

		public Builder(Context mContext) {

			mInstallParams = new InstallParams();
			// A null context leaves its bit unset, so create will throw.
			if (mContext == null) {

				return;
			}

			mInstallParams.mContext = mContext;
			flag |= InstallParams.SET_CONTEXT_CODE;
		}

		public Builder setHttpCallBack(IHttpCallBack iHttpCallBack) {

			mInstallParams.mIHttpCallBack = iHttpCallBack;
			flag |= InstallParams.SET_CALLBACK_CODE;
			return this;
		}

		public Builder setService(String service) {
			// Null is ignored and sets no bit, so create still reports service as missing.
			if (service != null) {

				mInstallParams.service = service;
				flag |= InstallParams.SET_SERVICE_CODE;
			}

			return this;
		}

		public Builder setMethod(String method) {

			if (method != null) {

				mInstallParams.method = method;
				flag |= InstallParams.SET_METHOD_CODE;
			}
			return this;
		}

		public Builder setParams(Object... args) {

			// Calling with no arguments passes an empty array, which counts as set; only an
			// explicit null array leaves the bit clear.
			if (args != null) {

				mInstallParams.params = args;
				flag |= InstallParams.SET_PARAMS_CODE;
			}

			return this;
		}

		public Builder setClass(Class<? extends BusinessBean> clazz) {

			if (clazz != null) {

				mInstallParams.responseClass = clazz;
				flag |= InstallParams.SET_RESPONSE_CLASS_CODE;
			}
			return this;
		}

		/**
		 * Optional; the dialog defaults to shown.
		 */
		public Builder setShowDialog(boolean args) {

			mInstallParams.isShowDialog = args;
			return this;
		}

		public Builder setAlias(String alias) {

			if (!TextUtils.isEmpty(alias)) {

				mInstallParams.alias = alias;
			}

			return this;
		}

		public Builder setToken(String token) {

			if (!TextUtils.isEmpty(token)) {

				mInstallParams.token = token;
			}

			return this;
		}

		public Builder setCheckPermiss(boolean checkPermiss) {

			mInstallParams.isCheckPemiss = checkPermiss;
			return this;
		}

		public Builder setTag(String tag) {

			mInstallParams.tag = tag;
			return this;
		}

		public Builder setSuccessCode(int code) {
			mInstallParams.successCode = code;
			return this;
		}

		public InstallRequestSendHttp create() {

			// Checks run in a fixed order, so only the first missing field is reported.
			if (!InstallParams.checkSet(InstallParams.SET_CONTEXT_CODE, flag)) {
				throw new IllegalArgumentException("请设置Context");
			}

			if (!InstallParams.checkSet(InstallParams.SET_CALLBACK_CODE, flag)) {
				throw new IllegalArgumentException("请设置回调方法");
			}
			if (!InstallParams.checkSet(InstallParams.SET_SERVICE_CODE, flag)) {
				throw new IllegalArgumentException("请设置service");
			}
			if (!InstallParams.checkSet(InstallParams.SET_METHOD_CODE, flag)) {
				throw new IllegalArgumentException("请设置method");
			}
			if (!InstallParams.checkSet(InstallParams.SET_PARAMS_CODE, flag)) {
				throw new IllegalArgumentException("请设置入参");
			}
			if (!InstallParams.checkSet(
					InstallParams.SET_RESPONSE_CLASS_CODE, flag)) {
				throw new IllegalArgumentException("请设置返回类型的class");
			}

			return new InstallRequestSendHttp(mInstallParams);
		}
	}

	static class InstallParams {

		/**
		 * Each code is a distinct power of two, so each occupies its own bit in flag.
		 */
		public static final int SET_CONTEXT_CODE = 1;

		public static final int SET_CALLBACK_CODE = 2;

		public static final int SET_SERVICE_CODE = 4;

		public static final int SET_METHOD_CODE = 8;

		public static final int SET_PARAMS_CODE = 16;

		public static final int SET_RESPONSE_CLASS_CODE = 32;

		public String service;

		public Object[] params;

		public String method;

		public String alias;

		public String token;

		public Context mContext;

		public boolean isCheckPemiss = true;

		public boolean isShowDialog = true;

		public String tag;

		public IHttpCallBack mIHttpCallBack;

		public Class<? extends BusinessBean> responseClass;

		/**
		 * Default used unless setSuccessCode overrides it, and it differs from the 0 default in
		 * the request bean and callback.
		 */
		public int successCode = 200;

		/**
		 * 检查set方法是否完整
		 */
		public static boolean checkSet(int checkCode1, int checkCode2) {

			// With single-bit codes, a nonzero AND means the bit is present; for example flag 3 &
			// SET_SERVICE_CODE 4 = 0 gives false.
			return (checkCode1 & checkCode2) > 0;
		}

	}

}
