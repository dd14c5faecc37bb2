package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment;

import com.jd.mrd.jdhelp.base.BaseFragment;

/**
 * 品控页面Fragment基本类
 */
public abstract class ProtectPurchaseOrderBaseFragment extends BaseFragment {
	/**
	 * 申请保护期
	 */
	public abstract void applyProtectTime(long orderId);
}
