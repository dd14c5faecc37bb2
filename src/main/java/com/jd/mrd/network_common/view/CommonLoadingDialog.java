/*
 * Shows one shared, non-cancellable progress dialog and counts nested show calls, so it closes
 * only after the matching number of dismiss calls. Calls from other threads are reposted to the
 * main looper, so every state change happens on the main thread. Opening for a different Activity
 * closes the current dialog first and restarts the count at 1.
 */
package com.jd.mrd.network_common.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.jd.mrd.network_common.Interface.ILoadinDialog;

/**
 * 默认的加载框：在传入的 Activity 上显示一个不可取消的“加载中”进度框。
 * 只对 Activity 显示；同一时刻只有一个框，show 次数和 dismiss 次数配对后才关闭。
 */
public class CommonLoadingDialog implements ILoadinDialog {

    /**
     * Lazily created process-wide instance; getInstanceDialog is synchronized so concurrent first
     * calls still get one object.
     */
    private static CommonLoadingDialog instanceDialog;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ProgressDialog progressDialog;

    private Activity owner;

    /**
     * Outstanding shows for owner: show(A), show(A), dismiss(A) leaves 1 and keeps the dialog up;
     * the next dismiss(A) drops it to 0 and closes it.
     */
    private int showCount;

    public static synchronized CommonLoadingDialog getInstanceDialog() {
        if (instanceDialog == null) {
            instanceDialog = new CommonLoadingDialog();
        }
        return instanceDialog;
    }

    @Override
    public void showDialog(Activity activity) {
        showDialog(activity, null);
    }

    @Override
    public void showDialog(final Activity context, final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showDialog(context, message);
                }
            });
            return;
        }
        // A finishing Activity can no longer host a window, so the request is dropped without
        // touching the count.
        if (context == null || context.isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing() && owner == context) {
            showCount++;
            return;
        }
        // Reached when no dialog is showing or it belongs to another Activity; that dialog is
        // closed and its count discarded.
        closeDialog();
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message == null ? "加载中..." : message);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            owner = context;
            showCount = 1;
        } catch (Exception e) {
            progressDialog = null;
            owner = null;
            showCount = 0;
        }
    }

    @Override
    public void dismissDialog(final Activity context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog(context);
                }
            });
            return;
        }
        if (progressDialog == null) {
            return;
        }
        // A dismiss for another Activity is ignored; a null context matches any owner.
        if (context != null && owner != null && context != owner) {
            return;
        }
        showCount--;
        if (showCount <= 0) {
            closeDialog();
        }
    }

    @Override
    public boolean isShow() {
        return progressDialog != null && progressDialog.isShowing();
    }

    private void closeDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // 所在窗口已经销毁
            }
        }
        progressDialog = null;
        owner = null;
        showCount = 0;
    }
}
