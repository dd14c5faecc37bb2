/*
 * Fans each network event out to two optional receivers. The owner IHttpCallBack always hears
 * first and gets the raw event; the hall callback then gets a translated one. Either receiver may
 * be null and is then skipped.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall;

import com.jd.mrd.bbusinesshalllib.request.BBusinessHallHttpCallBack;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GisCommonDto;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 把车队接口的回调转给 B 端营业厅的回调：业务 code 为 1 时把 data（json 字符串）交给营业厅页面，
 * 否则回调失败信息。请求控制类自己的回调也会同时收到通知。
 */
public class BBusinessHallCallBackAdapter implements IHttpCallBack {

	private final IHttpCallBack owner;
	private final BBusinessHallHttpCallBack callBack;

	public BBusinessHallCallBackAdapter(IHttpCallBack owner, BBusinessHallHttpCallBack callBack) {
		this.owner = owner;
		this.callBack = callBack;
	}

	/**
	 * For CommonDto and GisCommonDto, a business code of 1 becomes success with getData, and any
	 * other code becomes failure with getMessage. Example: code 0 with message m yields
	 * onFailureCallBack(m, tag). Any other result type passes through as success unchanged.
	 */
	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		if (owner != null) {
			owner.onSuccessCallBack(t, tag);
		}
		if (callBack == null) {
			return;
		}
		if (t instanceof CommonDto) {
			CommonDto dto = (CommonDto) t;
			if (dto.getCode() == 1) {
				callBack.onSuccessCallBack(dto.getData(), tag);
			} else {
				callBack.onFailureCallBack(dto.getMessage(), tag);
			}
		} else if (t instanceof GisCommonDto) {
			GisCommonDto dto = (GisCommonDto) t;
			if (dto.getCode() == 1) {
				callBack.onSuccessCallBack(dto.getData(), tag);
			} else {
				callBack.onFailureCallBack(dto.getMessage(), tag);
			}
		} else {
			callBack.onSuccessCallBack(t, tag);
		}
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		if (owner != null) {
			owner.onFailureCallBack(msg, tag);
		}
		if (callBack != null) {
			callBack.onFailureCallBack(msg, tag);
		}
	}

	/**
	 * The hall callback gets no error channel here, so a network error reaches it as a failure
	 * with the same message; only owner receives the NetworkError object.
	 */
	@Override
	public void onError(NetworkError error, String msg, String tag) {
		if (owner != null) {
			owner.onError(error, msg, tag);
		}
		if (callBack != null) {
			callBack.onFailureCallBack(msg, tag);
		}
	}

	@Override
	public void onCancelCallBack(String tag) {
		if (owner != null) {
			owner.onCancelCallBack(tag);
		}
		if (callBack != null) {
			callBack.onCancelCallBack(tag);
		}
	}

	@Override
	public void onStartCallBack(String tag) {
		if (owner != null) {
			owner.onStartCallBack(tag);
		}
		if (callBack != null) {
			callBack.onStartCallBack(tag);
		}
	}
}
