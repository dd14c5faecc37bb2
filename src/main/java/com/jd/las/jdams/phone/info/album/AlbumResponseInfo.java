/*
 * Serializable album entry: an album id and name as strings and an album type as a primitive int.
 * The type reads 0 until it is set, so 0 cannot be told apart from an unset type.
 */
package com.jd.las.jdams.phone.info.album;

import java.io.Serializable;

public class AlbumResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String albumId; // 相册编号
	private String albumName; // 相册名称
	private int albumType; // 相册类型

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public int getAlbumType() {
		return albumType;
	}

	public void setAlbumType(int albumType) {
		this.albumType = albumType;
	}

}
