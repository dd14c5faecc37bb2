/*
 * Checks for a newer client and decides when the caller may continue. execute and checkUpdate send
 * the same request with a different final flag, and the reply comes back through the IHttpCallBack
 * methods. No update, a failed or errored check, and the cancel button all end in complete, which
 * posts updateComplete to the handler; the download button does not call it. afterLogin only
 * silences the "already latest" and error toasts.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.bean.DownloadVO;
import com.jd.mrd.jdhelp.base.util.BaseSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 升级检查。checkUpdate 由“我的”页面的“检查更新”调用；execute 在登录成功后调用。
 * 有新版本时弹框，可去下载；没有新版本、用户取消（非强制升级）或检查失败时调用 updateComplete。
 * 强制升级（forbidden）时不能取消，只能下载。
 */
public class LoginTask implements IHttpCallBack {

	private final UpdateCallback callback;
	private final Activity context;
	private final Handler handler;
	/** true：登录后的检查，不提示“已是最新版本” */
	private final boolean afterLogin;

	public LoginTask(UpdateCallback callback, Activity context, Handler handler, boolean afterLogin) {
		this.callback = callback;
		this.context = context;
		// With no handler given, one on the activity's main looper is used, so updateComplete then
		// runs on the main thread.
		this.handler = handler != null ? handler : new Handler(context.getMainLooper());
		this.afterLogin = afterLogin;
	}

	/** 登录后检查升级，结束后回调 updateComplete */
	public void execute() {
		BaseSendRequestControl.checkUpdate(this, context, false);
	}

	/** 手动检查升级 */
	public void checkUpdate() {
		BaseSendRequestControl.checkUpdate(this, context, true);
	}

	private void complete() {
		// Posting instead of calling directly runs updateComplete on the handler's thread after
		// the current callback returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.updateComplete();
				}
			}
		});
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		// The reply counts as no update when it is not a DownloadVO, is not updatable, or has an
		// empty download address; any one of these skips the dialog.
		if (!(result instanceof DownloadVO) || !((DownloadVO) result).isUpdatable()
				|| TextUtils.isEmpty(((DownloadVO) result).getDownloadClientUrl())) {
			if (!afterLogin) {
				Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
			}
			complete();
			return;
		}
		showUpdateDialog((DownloadVO) result);
	}

	private void showUpdateDialog(final DownloadVO download) {
		// A null version name or description shows as empty text; setCancelable(false) blocks back
		// and outside taps, so only the buttons can close the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("发现新版本" + (download.getVersionName() == null ? "" : download.getVersionName()))
				.setMessage(download.getVersionDesc() == null ? "" : download.getVersionDesc())
				.setCancelable(false)
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Starting a view intent for an address no app can handle throws; the
						// catch turns any such failure into a toast.
						try {
							context.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse(download.getDownloadClientUrl())));
						} catch (Exception e) {
							Toast.makeText(context, "无法打开下载地址", Toast.LENGTH_SHORT).show();
						}
					}
				});
		// A forbidden update gets no cancel button, so the flow cannot reach updateComplete from
		// this dialog.
		if (!download.isForbidden()) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					complete();
				}
			});
		}
		builder.show();
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		// A null message shows nothing, but the flow still continues.
		if (!afterLogin && msg != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
		complete();
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		if (!afterLogin) {
			Toast.makeText(context, "网络不给力~,请检查网络是否可用", Toast.LENGTH_SHORT).show();
		}
		complete();
	}
}
