/*
 * Server-sent control message with title, content and a button list. onButtonClick ends the
 * hosting GeneralFlowActivity for the three closing actions and ignores all other actions.
 */
package com.quanotor.payment.generalflow.counter.entity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端下发的风控/错误提示：标题、内容及按钮列表
 */
public class ControlInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String CLOSE_SDK = "CLOSESDK";
	public static final String FAILED_CLOSE = "FAILEDCLOSE";
	public static final String FINISH = "FINISH";

	public String msgTitle;
	public String msgContent;
	public List<CheckErrorInfo> controlList;

	/**
	 * 弹框按钮点击：关闭类按钮结束收银台，"NONE" 或未知动作仅关闭弹框
	 */
	public void onButtonClick(Fragment fragment, CheckErrorInfo info, PayUIData payData, Object payInfo) {
		// A missing fragment, button or action does nothing.
		if (fragment == null || info == null || TextUtils.isEmpty(info.btnLink)) {
			return;
		}
		// Only a GeneralFlowActivity host is handled; any other host, or a detached fragment whose
		// getActivity is null, makes the click a no-op.
		if (!(fragment.getActivity() instanceof GeneralFlowActivity)) {
			return;
		}
		GeneralFlowActivity activity = (GeneralFlowActivity) fragment.getActivity();
		// Example: btnLink "FINISH" sets payData's status to the failure code and finishes with
		// two null arguments, while "NONE" reaches default and does nothing.
		switch (info.btnLink) {
			case CLOSE_SDK:
			case FAILED_CLOSE:
			case FINISH:
				if (payData != null) {
					payData.payStatus = "JDP_PAY_FAIL";
				}
				activity.finishWithResult(null, null);
				break;
			default:
				break;
		}
	}
}
