/*
 * Response that carries one page of message entries in pageList, next to the MsgResponseInfo
 * status.
 */
package com.jd.mrd.jdhelp.site.bean;

import com.jd.las.jdams.phone.info.message.MessageResponseInfo;
import java.util.List;

public class MessageResponse extends MsgResponseInfo{
    private List<MessageResponseInfo> pageList;
    
    /**
     * Null until set; the list is stored and returned by reference.
     */
    public List<MessageResponseInfo> getPageList() {
        return pageList;
    }

    
    public void setPageList(List<MessageResponseInfo> pageList) {
        this.pageList = pageList;
    }

}
