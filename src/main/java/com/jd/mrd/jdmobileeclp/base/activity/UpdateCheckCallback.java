/*
 * Handles the settings screen's update-check response. parse turns the body into a DownloadVO on
 * the callback thread, then a posted runnable chooses on the main thread between a download prompt
 * and an up-to-date toast. Choosing "下载" passes the client URL to activity.downloadApk, and an
 * error only shows a retry toast. onStart and onProgress are left empty.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;
import com.jd.mrd.jdhelp.base.bean.DownloadVO;
import com.jd.mrd.jdmobileeclp.http.HttpExecutor;
import com.jd.mrd.jdmobileeclp.util.JsonUtils;

/**
 * 设置页检查更新的应答：有新版本时询问是否下载，已是最新时提示。回调在工作线程，界面操作经
 * activity.handler 回到主线程。
 */
class UpdateCheckCallback implements JDHttpRequest.IHttpTaskListener {

    private final SetActivity activity;

    UpdateCheckCallback(SetActivity activity) {
        this.activity = activity;
    }

    /**
     * 从应答里取出版本信息；取不到时返回 null
     */
    static DownloadVO parse(String content) {
        // Only a data part that starts with "{" after trimming is treated as a JSON object;
        // anything else, including null, means there is no version info.
        String data = HttpExecutor.dataOf(content);
        if (data == null || !data.trim().startsWith("{")) {
            return null;
        }
        try {
            return JsonUtils.parseObject(data, DownloadVO.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // Parsing happens before posting, so the main thread only does the UI work.
        final DownloadVO vo = parse(response.getContent());
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // The response may arrive after the screen has closed; in that case no dialog or
                // toast is shown.
                if (activity.isFinishing()) {
                    return;
                }
                // All three conditions are needed for the dialog; for example, isUpdatable true
                // with a null download URL still shows "当前已是最新版本".
                if (vo != null && vo.isUpdatable() && vo.getDownloadClientUrl() != null) {
                    new AlertDialog.Builder(activity).setTitle("更新提示-" + vo.getVersionName())
                            .setMessage(vo.getVersionDesc())
                            .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.downloadApk(vo.getDownloadClientUrl());
                                }
                            }).setNegativeButton("取消", null).show();
                } else {
                    Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onError(HttpError error) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onProgress(int count, int total, int percent) {
    }
}
