/*
 * Builds and shows a two-button alert for an Activity, from literal strings or from string
 * resource ids. It returns the dialog, already showing, so the caller can keep and dismiss it.
 */
package com.jd.mrd.jdhelp.railwayexpress.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class RailwayexpressDialogUtil {
    public static Dialog showAlertDialog(Activity activity, String title,
                                         String message, String positiveButtonText,
                                         String negativeButtonText,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {

        // Returns null instead of showing anything when there is no Activity or it is finishing,
        // so callers must handle a null result.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton( positiveButtonText, positiveListener);
        builder.setNegativeButton(negativeButtonText, negativeListener);
        Dialog alertDialog = builder.create();
        // The dialog is shown before it is returned, so callers always receive a visible dialog.
        alertDialog.show();

        return alertDialog;
    }

    public static Dialog showAlertDialogByResId(Activity activity, int resIdTitle,
                                                int resIdMessage,
                                                int resIdPositive, int resIdNegative,
                                                DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener negativeListener) {

        // Checked here as well because getString is called on the Activity before delegating.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        // Resolves all four resource ids to strings and delegates, so both entry points build the
        // same kind of dialog.
        return showAlertDialog(activity, activity.getString(resIdTitle),
                activity.getString(resIdMessage),
                activity.getString(resIdPositive), activity.getString(resIdNegative),
                positiveListener, negativeListener);
    }
}
