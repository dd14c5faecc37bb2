/*
 * Plain serializable record of one PNG display capability, holding the width and height plus the
 * PNG header fields, all set directly.
 */
package cn.com.dalrevex.fido.bean.uafclient;

import java.io.Serializable;

/**
 * 交易确认内容 PNG 显示能力（FIDO UAF DisplayPNGCharacteristicsDescriptor）
 */
public class DisplayPNGCharacteristicsDescriptor implements Serializable {
	private static final long serialVersionUID = 1L;

	public long width;
	public long height;
	public short bitDepth;
	public short colorType;
	public short compression;
	public short filter;
	public short interlace;
}
