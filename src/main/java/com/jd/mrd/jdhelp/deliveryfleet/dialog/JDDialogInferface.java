/*
 * Groups the dialog callback interfaces. The input, multi-choice and single-choice listeners each
 * hand the dialog back on confirm or select and on cancel, while the other three declare no
 * methods.
 */
package com.jd.mrd.jdhelp.deliveryfleet.dialog;

import android.app.Dialog;

public class JDDialogInferface {

    public interface ICheckApplyListener {
    }

    public interface IIdentityAuthenListener {
    }

    public interface IBtnListener<T> {
    }

    public interface IInputListener<T> {
        void onConfirm(Dialog dialog, T result);

        void onCancel(Dialog dialog);
    }

    public interface IMultiBtnListener<T> {
        void onConfirm(Dialog dialog, T result);

        void onCancel(Dialog dialog);
    }

    public interface ISingleBtnListener<T> {
        void onSelect(Dialog dialog, T result);

        void onCancel(Dialog dialog);
    }
}
