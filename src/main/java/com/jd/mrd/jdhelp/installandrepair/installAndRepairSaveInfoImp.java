/*
 * Stores organisation data from a JSON string. Empty input is ignored; otherwise the string is
 * parsed into AuthorityBean. Its subcompany ID, warehouse ID, website number and engineer account
 * go into CommonBase, and the website number and subcompany ID are also copied into
 * InstallAndRepairConstants.
 */
package com.jd.mrd.jdhelp.installandrepair;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.installandrepair.bean.AuthorityBean;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.network_common.util.MyJSONUtil;

public class installAndRepairSaveInfoImp implements ISaveInfo {
    @Override
    public void saveInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        AuthorityBean bean = MyJSONUtil.parseObject(info, AuthorityBean.class);
        CommonBase.setSubCompanyId(bean.getSubCompanyId());
        CommonBase.setWarehouseId(bean.getWarehouseId());
        CommonBase.setWebsiteNo(bean.getWebsiteNo());
        CommonBase.setEngineerJdAccount(bean.getEngineerJdAccount());
        InstallAndRepairConstants.setWebsiteNo(bean.getWebsiteNo());
        InstallAndRepairConstants.setSubCompanyId(bean.getSubCompanyId());
    }

}
