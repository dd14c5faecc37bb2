/*
 * Carries one page of InsuranceOrderInfo records in result, alongside whatever AppPageUtil itself
 * holds.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import java.util.List;

public class InsOrderInfoAppPageUtil extends AppPageUtil {

    private List<InsuranceOrderInfo> result;

    public List<InsuranceOrderInfo> getResult() {
        return result;
    }

    public void setResult(List<InsuranceOrderInfo> result) {
        this.result = result;
    }
}
