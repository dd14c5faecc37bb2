/*
 * Response wrapper holding one list of SeekShopResponseInfo entries in pageList; the list
 * reference is stored as given and returned unchanged.
 */
package com.jd.mrd.jdhelp.site.bean;

import com.jd.las.jdams.phone.info.seekShop.SeekShopResponseInfo;
import java.util.List;

/**
 * 巡店门店列表查询
 * 
 */
public class SeekShopPageResponse extends MsgResponseInfo{
    private List<SeekShopResponseInfo> pageList;

    public List<SeekShopResponseInfo> getPageList() {
        return pageList;
    }

    public void setPageList(List<SeekShopResponseInfo> pageList) {
        this.pageList = pageList;
    }
    
}
