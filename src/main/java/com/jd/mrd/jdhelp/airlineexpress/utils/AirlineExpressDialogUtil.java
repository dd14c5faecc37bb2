/*
 * Shows a confirmation dialog with a title, a message and two buttons by passing every argument to
 * the railway module's alert helper.
 */
package com.jd.mrd.jdhelp.airlineexpress.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.jd.mrd.jdhelp.railwayexpress.dialog.RailwayexpressDialogUtil;

/**
 * 确认框：同铁路快运的提示框，标题、内容、确定/取消按钮。界面已结束时不显示，返回 null
 */
public class AirlineExpressDialogUtil {

    /**
     * Returns whatever the railway helper returns, including null, so callers must check the
     * result before calling methods on the dialog.
     */
    public static Dialog showDialog(Activity activity, String title, String message,
                                    String positiveText, String negativeText,
                                    DialogInterface.OnClickListener positiveListener,
                                    DialogInterface.OnClickListener negativeListener) {
        return RailwayexpressDialogUtil.showAlertDialog(activity, title, message, positiveText,
                negativeText, positiveListener, negativeListener);
    }

    /**
     * Forwards all seven arguments to showDialog unchanged, so both methods produce the same
     * dialog.
     */
    public static Dialog showConfirmDialog(Activity activity, String title, String message,
                                           String positiveText, String negativeText,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        return showDialog(activity, title, message, positiveText, negativeText, positiveListener, negativeListener);
    }
}
