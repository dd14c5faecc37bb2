/*
 * Validates a manually entered package number for the entry screen. A null or blank entry makes
 * the view show a prompt. Any other entry is trimmed, passed through OrderUtil.removeUnderLine and
 * sent back to the view.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.interf.InputPackageNumberIContract;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;

/**
 * 手工录入包裹号：去掉空白和下划线后非空即返回给调用页面
 */
public class InputPackageNumberPresenter implements InputPackageNumberIContract.IPresent {

    private Context context;
    private InputPackageNumberIContract.IUView view;
    private Intent intent;

    public InputPackageNumberPresenter(Context context, InputPackageNumberIContract.IUView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.intent = intent;
    }

    @Override
    public void examinePackageNumber(String packageNumber) {
        // Null counts as empty; trimming runs before OrderUtil.removeUnderLine, e.g. " A_12 "
        // reaches it as "A_12".
        String number = packageNumber == null ? "" : OrderUtil.removeUnderLine(packageNumber.trim());
        if (TextUtils.isEmpty(number)) {
            view.showMessage("请输入包裹号");
            return;
        }
        // Only a non-empty result gets here; unless the view overrides returnPackageNumber, the
        // IUView default forwards it to finishWithPackageNumber.
        view.returnPackageNumber(number);
    }
}
