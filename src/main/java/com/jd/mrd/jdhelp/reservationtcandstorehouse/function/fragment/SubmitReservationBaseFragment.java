package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment;

import com.jd.mrd.jdhelp.base.BaseFragment;

/**
 *提交预约页面Fragment基本类
 */
public abstract class SubmitReservationBaseFragment extends BaseFragment {
	/**
	 * 提交预约
	 */
	public abstract void submitReservation();
}
