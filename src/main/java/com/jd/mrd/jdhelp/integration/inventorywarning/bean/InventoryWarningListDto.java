/*
 * Wraps one list of inventory-warning rows in data, together with a total kept as a string; both
 * fields start null until they are set.
 */
package com.jd.mrd.jdhelp.integration.inventorywarning.bean;

import java.util.List;

public class InventoryWarningListDto {
    List<InventoryWarningDto> data;
    String total;

    public List<InventoryWarningDto> getData() {
        return data;
    }

    public void setData(List<InventoryWarningDto> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
