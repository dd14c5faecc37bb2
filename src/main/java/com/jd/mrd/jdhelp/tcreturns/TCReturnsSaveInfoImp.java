/*
 * ISaveInfo implementation whose saveInfo returns at once when the data string is null or empty.
 */
package com.jd.mrd.jdhelp.tcreturns;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;

public class TCReturnsSaveInfoImp implements ISaveInfo {
    @Override
    public void saveInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
    }
}
