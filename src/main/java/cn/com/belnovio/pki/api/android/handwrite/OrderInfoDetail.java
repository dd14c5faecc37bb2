/*
 * Parses one stored order file into an OrderInfo plus the three extra parts kept beside it.
 */
package cn.com.belnovio.pki.api.android.handwrite;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.util.Base64;

/**
 * 订单文件的完整内容：签名图片数字信封###订单信息 Base64###订单摘要###签名轨迹
 */
public class OrderInfoDetail extends OrderInfo {
	private static final long serialVersionUID = 2748311956457211260L;

	private static final String FileContentSpliter = "###";

	private String pointSet;

	private String handWriteImage;

	private String ordersHash;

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

	public static OrderInfoDetail parseOrderDataInfo(String hwOrderInfo) {
		OrderInfoDetail orderInfoDetail = new OrderInfoDetail();
		// The split drops trailing empty parts, so an empty fourth part leaves pointSet null and
		// fewer than three parts throws ArrayIndexOutOfBoundsException. A null input throws
		// NullPointerException.
		String[] signResult = hwOrderInfo.split(FileContentSpliter);
		orderInfoDetail.setHandWriteImage(signResult[0]);
		// The second part is Base64-decoded, read with the platform default charset, then parsed
		// as the JSON written by OrderInfo.toString.
		orderInfoDetail.parseOrderInfo(new String(Base64.decode(signResult[1].getBytes())));
		orderInfoDetail.setOrdersHash(signResult[2]);
		if (signResult.length > 3) {
			orderInfoDetail.setPointSet(signResult[3]);
		}
		return orderInfoDetail;
	}
}
