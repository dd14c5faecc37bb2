package com.jd.mrd.jdhelp.tc.bean;

import com.jd.transportation.mobile.api.address.dto.AddressInfo;

import java.util.ArrayList;

/**
 * Paged address payload in which listPage holds the AddressInfo entries and count is stored
 * exactly as received.
 */
public class AddressResponseBean extends TCBaseResponse {

    private ArrayList<AddressInfo> listPage;
    private Integer count;


    public AddressResponseBean() {
    }

    public AddressResponseBean(Integer code, String message) {

    }


    public ArrayList<AddressInfo> getListPage() {
        return listPage;
    }

    public void setListPage(ArrayList<AddressInfo> listPage) {
        this.listPage = listPage;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
