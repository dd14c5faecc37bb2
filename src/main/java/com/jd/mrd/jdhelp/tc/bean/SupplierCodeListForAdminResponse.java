package com.jd.mrd.jdhelp.tc.bean;

import com.jd.transportation.mobile.api.basic.dto.Supplier;

import java.util.List;

/**
 * Supplier list payload whose success is judged by the inherited base response code.
 */
public class SupplierCodeListForAdminResponse extends TCBaseResponse {

    private List<Supplier>  listPage;

    public List<Supplier> getListPage() {
        return listPage;
    }

    public void setListPage(List<Supplier> listPage) {
        this.listPage = listPage;
    }
}
