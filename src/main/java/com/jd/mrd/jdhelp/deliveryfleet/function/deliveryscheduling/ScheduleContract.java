/*
 * Pairs the on-site scheduling view with its presenter. The presenter verifies a transbill and
 * commits the operation. The view receives the verify result, an empty-result notice, or a success
 * or failure signal for the commit.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling;

import com.jd.etms.vos.dto.VerifyOrderDto;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model.SchedulingRequestDto;

/**
 * 现场调度（挂单/摘单）页面的视图与业务契约
 */
public interface ScheduleContract {

	public interface SView extends BaseIView {
		/** 显示运单校验结果 */
		public void showVerifyResult(VerifyOrderDto orderInfo);

		/** 校验返回空数据 */
		public void showNullValueToast();

		/** 调度提交成功 */
		public void onScheduleSucceeded();

		/** 调度提交失败 */
		public void showCommitFailed();
	}

	public interface SPresenter extends BaseIPresent {
		/** 校验运单能否挂单/摘单 */
		public void verifyOrder(SchedulingRequestDto requestDto);

		/** 提交挂单/摘单 */
		public void commitScheduling(SchedulingRequestDto requestDto);
	}
}
