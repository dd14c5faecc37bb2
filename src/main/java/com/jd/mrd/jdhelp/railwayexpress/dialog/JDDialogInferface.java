/*
 * Groups the callback interfaces the choice dialog reports through. One handles single selection
 * and one handles multi-selection, and each has a selection method and a button method.
 */
package com.jd.mrd.jdhelp.railwayexpress.dialog;

import android.app.Dialog;

public class JDDialogInferface {

    /**
     * 单选回调接口
     * @param <T>
     */
    public interface ISingleBtnListener<T>{
        void onItemSelected(Dialog dialog, T item);
        void onButtonClick(Dialog dialog);

    }

    /**
     * 多选回调接口
     * @param <T>
     */
    public interface IMultiBtnListener<T>{
        void onItemsSelected(Dialog dialog,T items);
        void onButtonClick(Dialog dialog);

    }




    public interface ICheckApplyListener {

    }

    public interface IIdentityAuthenListener {

    }
}
