/*
 * Holds the request body fields for the service call, extending MenuBaseBean with a pt_key, an
 * appId and a ClientInfo. Each starts with a default: an empty pt_key, the appId "158" and a new
 * ClientInfo, so none is null unless a setter sets it.
 */
package com.jd.mrd.menu.bean;

public class ServiceRequestBean extends MenuBaseBean {

    private String pt_key = "";

    private String appId = "158";

    private ClientInfo clientInfo = new ClientInfo();

    public String getPt_key() {
        return pt_key;
    }

    public void setPt_key(String pt_key) {
        this.pt_key = pt_key;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }
}
