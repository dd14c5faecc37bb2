/*
 * Gives its dialogs a fixed setup sequence. onCreate sets the layout, applies the window
 * attributes, and then calls initView, initData and setListener in that order, so views are found
 * before data is bound and listeners are attached last. The owning activity is kept for resources
 * and for the finishing check in createDialog. mHandler runs on the main looper, so a delayed
 * close always runs on the UI thread.
 */
package com.jd.mrd.bbusinesshalllib.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.jd.mrd.bbusinesshalllib.R;

/**
 * B端营业厅对话框的基类：子类给出布局和窗口参数，在 initView/initData/setListener 中绑定界面。
 * createDialog 显示对话框，closeDialog 关闭；发送 CLOSE_DIALOG 消息给 mHandler 可延时关闭。
 */
public abstract class BBusinessBaseDialog extends Dialog {

    public static final int CLOSE_DIALOG = 1;

    protected FragmentActivity mBaseActivity;

    /**
     * A message whose what is CLOSE_DIALOG closes the dialog; any other message is ignored.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CLOSE_DIALOG) {
                closeDialog();
            }
        }
    };

    public BBusinessBaseDialog(FragmentActivity context) {
        super(context, R.style.BottomDialog);
        this.mBaseActivity = context;
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setListener();

    public abstract int getLayoutId();

    public abstract WindowManager.LayoutParams getLayoutParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // getLayoutParams runs after setContentView, so subclasses can read
        // getWindow().getAttributes() there and change it.
        getWindow().setAttributes(getLayoutParams());
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    /**
     * 页面还在时显示对话框
     */
    public void createDialog() {
        // Showing a dialog for a finishing activity would attach a window to a page that is going
        // away, so the call does nothing in that case.
        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
            return;
        }
        setCanceledOnTouchOutside(true);
        show();
    }

    public void closeDialog() {
        // Pending delayed closes are removed first, so a queued CLOSE_DIALOG cannot dismiss the
        // dialog again after it has been closed here and shown again.
        mHandler.removeMessages(CLOSE_DIALOG);
        if (isShowing()) {
            dismiss();
        }
    }
}
