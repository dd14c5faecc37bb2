/*
 * Runs an app update check for a BaseActivity and turns the answer into dialogs. startUpdateCheck
 * sends the request through BaseSendRequestControl with this object as the listener. A success
 * whose flag ends in checkUpdate is cast to DownloadVO and handled, while failures and errors go
 * straight to the caller's ICheckUpdateCallBack. notifyIfLatest decides who hears about the
 * no-update case: when true the callback is told, and when false a "latest version" alert is shown
 * instead.
 */
package com.jd.mrd.jdhelp.base.util;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.Interface.ICheckUpdateCallBack;
import com.jd.mrd.jdhelp.base.R;
import com.jd.mrd.jdhelp.base.bean.DownloadVO;
import com.jd.mrd.jdhelp.base.view.Dialog_Download;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 检查更新
 */
public class UpdateUtils implements IHttpCallBack {
    private BaseActivity activity;
    private ICheckUpdateCallBack callBack;
    private boolean  notifyIfLatest;

    public UpdateUtils( BaseActivity activity,ICheckUpdateCallBack callBack,boolean notifyIfLatest) {
        this.activity = activity;
        this.callBack = callBack;
        this.notifyIfLatest = notifyIfLatest;
    }

    /**
     * 升级检查
     */
    public void startUpdateCheck(boolean isStrict) {
        BaseSendRequestControl.checkUpdate(this, activity, isStrict);
    }

    /**
     * 弹出下载对话框
     */
    private void showDownloadDialog(String downloadUrl, String versionName) {

        // The dialog cannot be dismissed by tapping outside it. A new LayoutParams replaces the
        // window's attributes, and only the gravity differs from the defaults.
        Dialog_Download dialogDownload = new Dialog_Download(activity, R.style.dialog_style, downloadUrl, versionName);
        Window window = dialogDownload.getWindow();
        WindowManager.LayoutParams params = new  WindowManager.LayoutParams();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialogDownload.setCanceledOnTouchOutside(false);
        dialogDownload.show();
    }

    @Override
    public <T> void onSuccessCallBack(T response, String flag) {
        // Matching on the suffix also accepts prefixed flags. Any other flag is ignored without
        // calling the callback.
        if (flag.endsWith("checkUpdate")) {
            DownloadVO downloadVO = (DownloadVO) response;
            handleUpdateResult(downloadVO);
        }
    }

    /**
     * 处理更新返回结果
     */

    private void handleUpdateResult(DownloadVO downloadVO) {
        if(downloadVO != null){
        	if (downloadVO.isUpdatable()) {  // 有新版本需要升级
                // forbidden and downloadUrl are captured before the alert so the button handlers
                // can use them later. Download opens the download dialog and does not call the
                // callback. Cancel closes the activity when the version is forbidden; otherwise
                // the callback runs only when notifyIfLatest is true.
                final boolean forbidden = downloadVO.isForbidden();
                String versionName = downloadVO.getVersionName();
                String versionDesc = downloadVO.getVersionDesc();
                final String downloadUrl = downloadVO.getDownloadClientUrl();
                activity.alert("更新提示-" + versionName, versionDesc, "下载", (dialog, which) -> {
                    showDownloadDialog(downloadUrl, downloadVO.getVersionName());
                    dialog.dismiss();
                }, "取消", (dialog, which) -> {
                    if (forbidden) {
                        activity.finish();// 关闭当前界面
                    }else if(notifyIfLatest){
                        callBack.onCheckUpdate();
                    }
                });
            } else if( !notifyIfLatest){	   // 已是最新版本    
                activity.alert("更新提示", "当前已是最新版本", "确定", (dialog, which) -> dialog.dismiss(), null, null);
            } else {
            	callBack.onCheckUpdate();
            }
        } else {
        	// A null result counts like a finished check, so the caller always continues whatever
        	// notifyIfLatest is.
        	callBack.onCheckUpdate();
        }
         
    }

    @Override
    public void onFailureCallBack(String flag, String msg) {
        callBack.onCheckUpdate();
    }

	@Override
	public void onError(NetworkError networkError, String s, String s1) {
		callBack.onCheckUpdate();
	}

	@Override
	public void onStartCallBack(String flag) {
	}

	@Override
	public void onCancelCallBack(String flag) {
	}
}
