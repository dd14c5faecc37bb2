/*
 * Declares one phone-facing call that takes an AlbumRequest and answers with a MessageResponseams.
 */
package com.jd.las.jdams.phone.action.album;

import com.jd.las.jdams.phone.info.album.AlbumRequest;
import com.jd.las.jdams.phone.info.message.MessageResponseams;

/**
 * 【一级】相册phone接口
 * 
 */
public interface AlbumPhoneAction {
    public MessageResponseams getFirstLevelAlbum(AlbumRequest albumRequest);
}
