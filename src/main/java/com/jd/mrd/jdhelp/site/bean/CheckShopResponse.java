package com.jd.mrd.jdhelp.site.bean;

/**
 * 专场验收完成工作返回对象
 */
public class CheckShopResponse extends MsgResponseInfo {
    
    /**
     * Null until set. This holds the whole per-section status record for the shop.
     */
    private CheckSatus checkShop;

    /**
     * @return the checkShop
     */
    public CheckSatus getCheckShop() {
        return checkShop;
    }

    /**
     * @param checkShop the checkShop to set
     */
    public void setCheckShop(CheckSatus checkShop) {
        this.checkShop = checkShop;
    }
    
}
