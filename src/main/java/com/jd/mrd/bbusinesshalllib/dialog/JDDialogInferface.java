/*
 * Groups dialog callback interfaces. ChoiceDialog passes the dialog into each callback, so the
 * listener decides when to dismiss it.
 */
package com.jd.mrd.bbusinesshalllib.dialog;

import android.app.Dialog;

/**
 * 对话框的回调
 */
public class JDDialogInferface {

    /**
     * 单选对话框：选中一项确认，或取消
     */
    public interface ISingleBtnListener<T> {
        void positiveButtonClickListener(Dialog dialog, T result);

        void negativeButtonClickListener(Dialog dialog);
    }
}
