/*
 * Paged response that holds the list of entries returned by the service alongside the inherited
 * message fields. The list is stored by reference as given, so it stays null until set.
 */
package com.jd.las.jdams.phone.info.seekShop;

import com.jd.las.jdams.phone.info.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * PDA找站信息
 */
public class SeekShopPageResponse extends MsgResponseInfo implements Serializable {

    private static final long serialVersionUID = 7214405545317275028L;
    /**
     * 服务返回的集合
     */
    private List<SeekShopResponseInfo> pageList;

    public List<SeekShopResponseInfo> getPageList() {
        return pageList;
    }

    public void setPageList(List<SeekShopResponseInfo> pageList) {
        this.pageList = pageList;
    }

}
