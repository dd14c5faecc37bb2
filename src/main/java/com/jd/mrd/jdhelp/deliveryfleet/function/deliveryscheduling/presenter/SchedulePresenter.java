/*
 * Connects the scheduling screen to NetEngineScheduling and serves as its own network callback.
 * Each request is tagged with its method constant, and the callbacks route on that tag. A verify
 * success is parsed from the CommonDto data string into a VerifyOrderDto for the view, and a
 * commit success notifies the view. A commit failure shows the view's failure state, while any
 * other failure only toasts a non-empty message.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.etms.vos.dto.VerifyOrderDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.ScheduleContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model.NetEngineScheduling;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model.SchedulingRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 现场调度业务：校验运单后把结果交给页面，提交成功/失败分别回调页面
 */
public class SchedulePresenter implements ScheduleContract.SPresenter, IHttpCallBack {

	private static final String VERIFY_METHOD = DeliveryFleetConstants.CHECK_SCHEDULING_ORDER_INFO_METHOD;
	private static final String COMMIT_METHOD = DeliveryFleetConstants.COMMIT_SCHEDULING_METHOD;

	private Activity activity;
	private ScheduleContract.SView view;

	/**
	 * The bound type makes the caller pass one object that is both the Activity, used as Context
	 * and for toasts, and the view.
	 */
	public <V extends Activity & ScheduleContract.SView> SchedulePresenter(V view) {
		this.activity = view;
		this.view = view;
	}

	@Override
	public void verifyOrder(SchedulingRequestDto requestDto) {
		NetEngineScheduling.getInstance().doWithSchedulingVerify(activity, requestDto, VERIFY_METHOD, VERIFY_METHOD, this);
	}

	@Override
	public void commitScheduling(SchedulingRequestDto requestDto) {
		NetEngineScheduling.getInstance().doWithSchedulingCommit(activity, requestDto, COMMIT_METHOD, COMMIT_METHOD, this);
	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		CommonDto dto = (CommonDto) data;
		// Routing uses endsWith on the tag, so neither method constant may end with the other's
		// text, or a callback could take the wrong branch.
		if (tag.endsWith(VERIFY_METHOD)) {
			// Empty data is treated like a null dto and shows the empty-result toast instead of
			// being parsed.
			if (dto == null || TextUtils.isEmpty(dto.getData())) {
				view.showNullValueToast();
			} else {
				view.showVerifyResult(JSON.parseObject(dto.getData(), VerifyOrderDto.class));
			}
		} else if (tag.endsWith(COMMIT_METHOD)) {
			view.onScheduleSucceeded();
		}
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		if (tag.endsWith(COMMIT_METHOD)) {
			view.showCommitFailed();
		} else if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		// Network errors take the same path as failures, so a commit error also reaches
		// showCommitFailed.
		onFailureCallBack(msg, tag);
	}

	@Override
	public void onCancelCallBack(String tag) {
	}

	@Override
	public void onStartCallBack(String tag) {
	}
}
