package com.jd.mrd.jdhelp.site;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jd.las.jdams.phone.info.login.LoginResponse;
import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.network_common.util.MyJSONUtil;

/**
 * Keeps the site user's authority data (the site login fields and "siteUserRole") where the site
 * screens read them: CommonBase. A missing role counts as 1, CommonBase's default.
 */
public class SiteSaveInfoImp implements ISaveInfo {
    @Override
    public void saveInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        LoginResponse user = MyJSONUtil.parseObject(info, LoginResponse.class);
        CommonBase.setErp(user.getErp());
        CommonBase.setUserName(user.getUserName());
        CommonBase.setAreaId(user.getAreaId());
        CommonBase.setAreaName(user.getAreaName());
        CommonBase.setOperateCenterId(user.getOperateCenterId());
        CommonBase.setOperateCenterName(user.getOperateCenterName());
        Integer role = MyJSONUtil.parseObject(info, JSONObject.class).getInteger("siteUserRole");
        CommonBase.setSiteUserRole(role == null ? 1 : role);
        // the screens that read the role once at start-up see this login's role too
        CommonBase.cachedSiteUserRole = CommonBase.getSiteUserRole();
    }
}
