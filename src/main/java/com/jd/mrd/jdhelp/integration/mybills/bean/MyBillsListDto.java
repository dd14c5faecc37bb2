/*
 * Holds one month's bill for the bills list: the queried month, the payment status text, and the
 * per-fee-type amounts that MyBillsListFragment turns into chart slices.
 */
package com.jd.mrd.jdhelp.integration.mybills.bean;

import java.util.List;

/**
 * 我的账单列表Dto
 */
public class MyBillsListDto {

    private String queryDate;  //账单时间
    private String billBalanceStatusName; //账单支付的状态文本
    /**
     * The item holder iterates this list without a null check, so every row needs it set before
     * binding.
     */
    private List<MyBillsDto> costallAndTypeList;

    public String getBillBalanceStatusName() {
        return billBalanceStatusName;
    }

    public List<MyBillsDto> getCostallAndTypeList() {
        return costallAndTypeList;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setBillBalanceStatusName(String billBalanceStatusName) {
        this.billBalanceStatusName = billBalanceStatusName;
    }

    public void setCostallAndTypeList(List<MyBillsDto> costallAndTypeList) {
        this.costallAndTypeList = costallAndTypeList;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }
}
