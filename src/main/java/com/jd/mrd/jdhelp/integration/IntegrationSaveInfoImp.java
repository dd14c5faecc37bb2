/*
 * Stores the department number and name from a login response JSON string into IntegrationConfig.
 * Nothing happens when the string is null or empty or when parsing yields null.
 */
package com.jd.mrd.jdhelp.integration;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.integration.util.IntegrationConfig;
import com.jd.mrd.jdhelp.integration.bean.LoginResponse;
import com.jd.mrd.network_common.util.MyJSONUtil;

public class IntegrationSaveInfoImp implements ISaveInfo {
    @Override
    public void saveInfo(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }

        LoginResponse loginResponse = MyJSONUtil.parseObject(result, LoginResponse.class);
        if (loginResponse != null) {
            String deptName = loginResponse.getDeptName();
            IntegrationConfig.setDeptNo(loginResponse.getDeptNo());
            IntegrationConfig.setDeptName(deptName);
        }
    }
}
