/*
 * Serializable request header whose three field initializers run each time an instance is built:
 * the account from CommonBase and the identity and version name from the application instance. The
 * values are fixed at that point, so an instance built before a login change keeps the old account
 * unless its setters overwrite it.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.bean;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.io.Serializable;

/**
 * 工程师服务请求的公共参数（参数列表第一位）：师傅账号、身份和客户端版本，创建时取当前登录信息
 */
public class CommonRequestDto implements Serializable {

    private String engineerAccount = CommonBase.getAppUsername();
    /**
     * Both this lookup and the next run against MrdApplication.getInstance() while the object is
     * being built.
     */
    private String identity = CommonUtil.getIdentity(MrdApplication.getInstance());
    private String appVersion = CommonUtil.getVersionName(MrdApplication.getInstance());

    public String getEngineerAccount() {
        return engineerAccount;
    }

    public void setEngineerAccount(String engineerAccount) {
        this.engineerAccount = engineerAccount;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
