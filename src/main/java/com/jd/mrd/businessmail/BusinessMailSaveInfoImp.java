/*
 * Save-info callback that returns early on a null or empty customer string and takes no other
 * action.
 */
package com.jd.mrd.businessmail;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;

public class BusinessMailSaveInfoImp implements ISaveInfo {

    public BusinessMailSaveInfoImp() {

    }

    @Override
    public void saveInfo(String customer) {
        if (TextUtils.isEmpty(customer)) {
            return;
        }
    }
}
