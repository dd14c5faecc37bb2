/*
 * Keeps one shared translucent loading dialog for the whole process. showLoading and
 * showLoadingWithTitle create it lazily and replace it once its activity is finishing or
 * destroyed, and dismissLoading releases it. When the dialog is first created and shown, onCreate
 * inflates either the normal or the full-screen layout and stores its loading view in a static
 * field. The static result, hint and listener methods forward to that view. show and dismiss act
 * only while the dialog's own activity is alive.
 */
package com.talrinor.payment.quanotor.util.payloading.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.DeviceInfoUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.payloading.JDPayLoadingView;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class LoadingDialog extends Dialog {

    /**
     * One shared dialog. It keeps the context it was created with until dismissLoading clears it
     * or that context's activity is finishing or destroyed; then the next show builds a new one.
     */
    private static LoadingDialog instance;
    /**
     * The context the dialog was built with. isContextValid, show and dismiss all check this one,
     * not the context passed to later static calls.
     */
    private Context context;
    private View contentView;
    /**
     * Read only in initViews, so a change affects the next dialog to be created and shown, not one
     * already built.
     */
    public static boolean fullScreen = false;
    /**
     * initViews uses it and then empties it. If showLoadingWithTitle reuses a dialog that was
     * already created, the title waits for the next new one.
     */
    private static String customTitle;
    private CPTitleBar titleBar;
    private LinearLayout titleLayout;

    /**
     * 动画
     */
    private static JDPayLoadingView loadingView;

    private LoadingDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    private LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * dismiss the shared instance and release it
     */
    public static synchronized void dismissLoading() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            // Cleared even when dismiss was skipped because the activity is gone, so the next show
            // call builds a fresh dialog.
            instance = null;
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.TAG, "ex:" + e.getMessage());
        }
    }

    /**
     * create the shared instance if needed and show it; dismiss it again when there is no network
     */
    public static synchronized void showLoading(Context context) {
        // Validity is checked on the old instance's own context. While that activity is alive, a
        // call from a different activity reuses the old dialog.
        if (instance == null || !instance.isContextValid(instance.context)) {
            instance = new LoadingDialog(context);
        }
        if (!instance.isShowing()) {
            instance.show();
        }
        // The network check runs after showing. On failure it shows a toast and dismisses the
        // dialog but keeps the instance.
        if (!RunningContext.checkNetWork()) {
            CustomToast.makeText(context.getString(R.string.error_net_unconnect)).show();
            instance.dismiss();
        }
    }

    public static synchronized void showLoadingWithTitle(Context context, String title) {
        customTitle = title;
        if (instance == null || !instance.isContextValid(instance.context)) {
            instance = new LoadingDialog(context);
        }
        if (!instance.isShowing()) {
            instance.show();
        }
        if (!RunningContext.checkNetWork()) {
            CustomToast.makeText(context.getString(R.string.error_net_unconnect)).show();
            instance.dismiss();
        }
    }

    /**
     * These forwarders use the loading view from the latest initViews, so a dialog must have been
     * shown at least once before they are called.
     */
    public static void setCircleFinishListener(CircleFinishListener listener) {
        loadingView.setCircleFinishListenner(listener);
    }

    public static void showPayResult(String result) {
        loadingView.setPayOK(result);
    }

    public static void showPayOk() {
        loadingView.setPayOK();
    }
    
    public static void showHint(String hint) {
        loadingView.setHintText(hint);
    }

    private boolean isContextValid(Context context) {
        boolean result = false;
        // Any context that is not an Activity counts as invalid. A dialog built on one never shows
        // and is replaced on every show call.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !DeviceInfoUtil.isActivityDestroyed(activity, false)) {
                result = true;
            }
        }
        return result;
    }

    private void initViews() {
        if (this.context == null) {
            QuanoTorLog.e(QuanoTorLog.TAG, "context is null");
            return;
        }
        if (!fullScreen) {
            contentView = LayoutInflater.from(context).inflate(R.layout.jdpay_loading, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.jdpay_loading_full, null);
            CPImageView view = (CPImageView) contentView.findViewById(R.id.jdpay_bottom_logo_imageview);
            // Full-screen mode needs the context to be a CPActivity. The bottom logo is loaded
            // from the pay data's bottom description when there is one.
            PayData data = (PayData) (((CPActivity) context).mUIData);
            if (data != null && data.hasPayBottomDesc()) {
                view.setImageUrl(data.getPayBottomInfo().payBottomDesc);
            }
        }
        loadingView = (JDPayLoadingView) contentView.findViewById(R.id.jdpay_loading);

        //添加标题栏
        titleBar = (CPTitleBar) contentView.findViewById(R.id.pay_success_page_anim_title);
        // Sets the default title first, then replaces it with the pending custom title if one was
        // given.
        titleBar.getTitleTxt().setText(context.getResources().getString(R.string.jdpay_pay_result_title));
        if (!StringUtils.isEmpty(customTitle)) {
            titleBar.getTitleTxt().setText(customTitle);
            customTitle = "";
        }
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        ((CounterActivity) context).setTitleBar(titleBar);

        titleLayout = (LinearLayout) contentView.findViewById(R.id.title_layout);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the dialog and then passes a back press to the activity,
                // which must be a CounterActivity.
                LoadingDialog.this.dismiss();
                ((CounterActivity) LoadingDialog.this.context).onBackPressed();
            }
        });

        setContentView(contentView);
        // The back key does not close it; the title bar's arrow and dismissLoading do.
        this.setCancelable(false);
    }

    @Override
    public void dismiss() {
        // Skipped when the activity is finishing or destroyed, or when the dialog is not showing.
        if (isContextValid(context) && this.isShowing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void show() {
        // Skipped when the activity is finishing or destroyed, or when the dialog is already
        // showing.
        if (isContextValid(context) && !this.isShowing()) {
            super.show();
        }
    }

    /**
     * 动画结束的回调，同 setCircleFinishListener
     */
    public static void setFinishListener(CircleFinishListener listener) {
        setCircleFinishListener(listener);
    }
}
