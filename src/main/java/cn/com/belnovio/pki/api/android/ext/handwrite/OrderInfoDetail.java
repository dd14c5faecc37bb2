/*
 * Extends OrderInfo with four string fields and a factory that fills them, along with the
 * inherited order fields, from one "###"-separated string.
 */
package cn.com.belnovio.pki.api.android.ext.handwrite;

import cn.com.belnovio.pki.util.Base64;

public class OrderInfoDetail extends OrderInfo{
	private static final long serialVersionUID = -8842501425951219273L;
	
	private static final String FileContentSpliter = "###";
	
	private String pointSet;
	
	private String handWriteImage;
	
	private String ordersHash;
	
	private String digestKey;

	public String getPointSet() {
		return pointSet;
	}

	public void setPointSet(String pointSet) {
		this.pointSet = pointSet;
	}

	public String getHandWriteImage() {
		return handWriteImage;
	}

	public void setHandWriteImage(String handWriteImage) {
		this.handWriteImage = handWriteImage;
	}

	public String getOrdersHash() {
		return ordersHash;
	}

	public void setOrdersHash(String ordersHash) {
		this.ordersHash = ordersHash;
	}

	public String getDigestKey() {
		return digestKey;
	}

	public void setDigestKey(String digestKey) {
		this.digestKey = digestKey;
	}
	
	/**
	 * Segments are used by position: 0 is stored as the image string, 1 is Base64-decoded and
	 * handed to the inherited parseOrderInfo, 2 becomes the orders hash and 4 the digest key,
	 * while 3 is ignored. Fewer than five segments throws ArrayIndexOutOfBoundsException, and
	 * split drops trailing empty segments, so an empty fifth segment counts as missing.
	 */
	public static OrderInfoDetail parseOrderDataInfo(String hwOrderInfo) {
		OrderInfoDetail orderInfoDetail = new OrderInfoDetail();
		String[] signResult = hwOrderInfo.split(FileContentSpliter);
		orderInfoDetail.setHandWriteImage(new String(signResult[0]));//handwrite image byte string
		orderInfoDetail.parseOrderInfo(new String(Base64.decode(new String(signResult[1]).getBytes())));
		orderInfoDetail.setOrdersHash(signResult[2]);//order info hash
		orderInfoDetail.setDigestKey(signResult[4]);//digest key
		return orderInfoDetail;
	}

}
