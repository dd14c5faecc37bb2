/*
 * Holds one page of BtJtActiveInfo records as a typed result list on top of what AppPageUtil
 * carries.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import java.util.List;

public class BlankNoteGoldPage extends AppPageUtil {

    private List<BtJtActiveInfo> result;

    public List<BtJtActiveInfo> getResult() {
        return result;
    }

    public void setResult(List<BtJtActiveInfo> result) {
        this.result = result;
    }
}
