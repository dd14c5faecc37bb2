package com.jd.mrd.network_common.d;

import com.jd.mrd.network_common.view.CommonLoadingDialog;

/**
 * 另一名称（express3pl 的请求 bean 用）：lI() 同 CommonLoadingDialog.getInstanceDialog()。
 */
public class lI {

    public static CommonLoadingDialog lI() {
        return CommonLoadingDialog.getInstanceDialog();
    }
}
