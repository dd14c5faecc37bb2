/*
 * Adds a list of user message entries to the inherited message response fields. It is built with
 * the no-argument constructor and filled through the setter.
 */
package com.jd.las.jdams.phone.info.message;

import com.jd.las.jdams.phone.info.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

public class MessageResponse extends MsgResponseInfo implements Serializable {

    private static final long serialVersionUID = -8150649112392742692L;
    /**
     * 用户消息集合
     */
    private List<MessageResponseInfo> pageList;

    public MessageResponse() {

    }

    public List<MessageResponseInfo> getPageList() {
        return pageList;
    }

    public void setPageList(List<MessageResponseInfo> pageList) {
        this.pageList = pageList;
    }
}
