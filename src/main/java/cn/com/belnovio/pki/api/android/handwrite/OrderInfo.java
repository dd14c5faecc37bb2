package cn.com.belnovio.pki.api.android.handwrite;

/**
 * 签收订单信息（旧版接口），与 ext 版相同
 */
public class OrderInfo extends cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo {
	private static final long serialVersionUID = -1402567405383613417L;
}
