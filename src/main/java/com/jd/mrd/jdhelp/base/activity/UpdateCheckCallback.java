/*
 * onSuccess parses the body on the callback thread, then posts one Runnable to handler3 that shows
 * either a toast or the update dialog. onError posts a failure toast the same way. The dialog's
 * download button calls SetActivity.downloadApk with the parsed URL, so DownloadVO is the only
 * data that crosses from the callback thread to the UI.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;
import com.jd.mrd.jdhelp.base.bean.DownloadVO;

/**
 * 设置页“检查更新”的应答：有新版本时询问是否下载（强制更新时不能取消），已是最新时提示。
 * 回调在工作线程，界面操作经 activity.handler3 回到主线程。
 */
class UpdateCheckCallback implements JDHttpRequest.IHttpTaskListener {

    private final SetActivity activity;

    UpdateCheckCallback(SetActivity activity) {
        this.activity = activity;
    }

    /**
     * 从应答里取出版本信息：应答可能包在 {code, msg, data} 信封里（data 也可能是 JSON 字符串）。
     * 取不到时返回 null
     */
    static DownloadVO parse(String content) {
        // Null or blank content gives null, which onSuccess reports as a failed check.
        if (content == null || content.trim().length() == 0) {
            return null;
        }
        try {
            Object current = JSON.parse(content);
            // Unwraps at most three nested data layers, parsing string values on the way. For
            // example, {"code":0,"data":"{\"versionName\":\"2.0\"}"} parses data once, and the
            // loop stops at the object without a data key.
            for (int depth = 0; depth < 3 && current instanceof JSONObject
                    && ((JSONObject) current).containsKey("data"); depth++) {
                Object data = ((JSONObject) current).get("data");
                current = data instanceof String ? JSON.parse((String) data) : data;
            }
            // A JSON array or a plain value at the end cannot map to DownloadVO, so the result is
            // null.
            if (!(current instanceof JSONObject)) {
                return null;
            }
            return ((JSONObject) current).toJavaObject(DownloadVO.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // Parsing happens before posting, so the main thread only reads the finished result.
        final DownloadVO vo = parse(response == null ? null : response.getContent());
        activity.handler3.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                // There are three outcomes: null is a failure, an updatable result with a download
                // URL shows the dialog, and anything else counts as up to date.
                if (vo == null) {
                    Toast.makeText(activity, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
                } else if (vo.isUpdatable() && !TextUtils.isEmpty(vo.getDownloadClientUrl())) {
                    showUpdateDialog(vo);
                } else {
                    Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showUpdateDialog(final DownloadVO vo) {
        // Not cancelable, so back cannot dismiss the dialog. A null name or description becomes
        // empty text.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + (vo.getVersionName() == null ? "" : vo.getVersionName()))
                .setMessage(vo.getVersionDesc() == null ? "" : vo.getVersionDesc())
                .setCancelable(false)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismisses before starting the download, using the URL that onSuccess
                        // already checked is not empty.
                        activity.downloadApk(vo.getDownloadClientUrl());
                    }
                });
        // forbidden 表示当前版本已禁用，必须更新，不给“取消”
        if (!vo.isForbidden()) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // Runs on the main thread, since showUpdateDialog is called only from the posted Runnable.
        builder.show();
    }

    @Override
    public void onError(HttpError error) {
        activity.handler3.post(new Runnable() {
            @Override
            public void run() {
                // Skips the toast when the page is already closing.
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onProgress(int count, int total, int percent) {
    }
}
