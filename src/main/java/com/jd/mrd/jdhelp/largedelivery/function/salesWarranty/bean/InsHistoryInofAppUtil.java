/*
 * Carries one page of InsuranceOrderHistoryInfo records in result, alongside whatever AppPageUtil
 * itself holds.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import java.util.List;

public class InsHistoryInofAppUtil extends AppPageUtil {

    private List<InsuranceOrderHistoryInfo> result;

    public List<InsuranceOrderHistoryInfo> getResult() {
        return result;
    }

    public void setResult(List<InsuranceOrderHistoryInfo> result) {
        this.result = result;
    }
}
