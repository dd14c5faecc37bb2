/*
 * Album list response made of the message fields of MsgResponseInfo plus a list of
 * AlbumResponseInfo, which stays null until setData is called.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import com.jd.las.jdams.phone.info.MsgResponseInfo;
import com.jd.las.jdams.phone.info.album.AlbumResponseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: AlbumResponseBean
 * @Description: 相册列表响应类
 */
public class AlbumResponseBean extends MsgResponseInfo implements Serializable {
    private static final long serialVersionUID = -2066475414064495580L;

    private List<AlbumResponseInfo> data;

    public List<AlbumResponseInfo> getData() {
        return data;
    }

    public void setData(List<AlbumResponseInfo> data) {
        this.data = data;
    }


}
