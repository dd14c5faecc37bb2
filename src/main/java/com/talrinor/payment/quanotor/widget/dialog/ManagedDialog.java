/*
 * Dialog base that shows and dismisses itself only while its context is an Activity that is
 * neither finishing nor destroyed. It reports every show and dismiss call to the context when that
 * context implements DialogHost. The host is notified even when the call changed nothing on
 * screen.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.talrinor.payment.quanotor.util.DeviceInfoUtil;
import com.talrinor.payment.quanotor.widget.DialogHost;

public class ManagedDialog extends Dialog {

    private Context context = null;
    private String title = null;

    protected DialogHost host = null;

    public ManagedDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        if (context instanceof DialogHost) {
            host = (DialogHost) context;
        }
    }
    /**
     * A non-Activity context always fails, so such a dialog never appears.
     */
    private boolean canShow(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!((Activity) context).isFinishing() && !DeviceInfoUtil.isActivityDestroyed(activity, false)) {
                return true;
            }
        }
        return false;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    public void dismiss() {
        if (canShow(this.context)) {
            if(isShowing()){
                super.dismiss();
            }
        }
        if (host != null) {
            host.onDialogDismissed(this);
        }
    }

    @Override
    public void setTitle(int titleId) {
        title = getContext().getString(titleId);
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title throws here, because toString is called on it.
        this.title = title.toString();
        super.setTitle(title);
    }

    @Override
    public void show() {
        if (canShow(this.context)) {
            if (!isShowing()) {
                super.show();
            }
        }
        if (host != null) {
            host.onDialogShown(this);
        }
    }

}
