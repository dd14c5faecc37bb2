package com.jd.mrd.jdhelp.tc.bean;

import com.jd.transportation.mobile.api.basic.dto.TransferCenterInfo;

import java.util.ArrayList;

/**
 * Transfer-center entries arrive in listPage, and the inherited code decides success.
 */
public class TransferCenterResponse extends TCBaseResponse {
    private ArrayList<TransferCenterInfo> listPage;

    public ArrayList<TransferCenterInfo> getListPage() {
        return listPage;
    }

    public void setListPage(ArrayList<TransferCenterInfo> listPage) {
        this.listPage = listPage;
    }
}
