/*
 * Lazily created singleton that builds MRDDialog instances from the mrd_common_dialog_style_2
 * layout. createDialog throws IllegalArgumentException for a null context or an empty message or
 * button text. It then inflates the layout, assigns the dialog's public message and button fields,
 * sets their text and binds both buttons to cancel the dialog.
 */
package com.jd.mrd.jdhelp.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.R;

public class MRDDialogFactory {
// 公共弹框

    private static MRDDialogFactory instance = null;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized MRDDialogFactory getInstance() {
        if(null == instance) {
            instance = new MRDDialogFactory();
        }
        return instance;
    }

    public MRDDialog createDialog(Context context, String message,
                                  String posButtonText, String negButtonText) {
        if(null == context) {
            throw new IllegalArgumentException(
                    "the param context can not be null in this dialog style");
        }
        if(TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException(
                    "the param message can not be empty in this dialog style");
        }
        if(TextUtils.isEmpty(posButtonText)) {
            throw new IllegalArgumentException(
                    "the param posButtonText can not be empty in this dialog style");
        }
        if(TextUtils.isEmpty(negButtonText)) {
            throw new IllegalArgumentException(
                    "the param negButtonText can not be empty in this dialog style");
        }

        MRDDialog dialog = new MRDDialog(context);
        // The layout must be set before findViewById, otherwise the lookups return null and the
        // setText calls below fail.
        dialog.setContentView(R.layout.mrd_common_dialog_style_2);

        dialog.messageView = (TextView)dialog.findViewById(R.id.jd_dialog_message);
        dialog.messageView.setText(message);

        dialog.posButton = (Button)dialog.findViewById(R.id.jd_dialog_pos_button);
        dialog.posButton.setText(posButtonText);
        // The positive button also only cancels; setPosButtonListener replaces this binding,
        // because a view holds one click listener.
        dialog.bindCancelClick(dialog.posButton);

        dialog.negButton = (Button)dialog.findViewById(R.id.jd_dialog_neg_button);
        dialog.negButton.setText(negButtonText);
        // Both buttons start bound to cancel, so a dialog shown without further setup closes on
        // either tap.
        dialog.bindCancelClick(dialog.negButton);

        return dialog;
    }
}
