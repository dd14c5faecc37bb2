/*
 * Implements ISaveInfo; saveInfo returns at once when the message is null or empty.
 */
package com.jd.mrd.jdhelp.gardenentrysignin;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;

public class SignInSaveInfoImp implements ISaveInfo {

    @Override
    public void saveInfo(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }



    }
}
