/*
 * Sends SMS pay, repeat-code and pay-result query requests through the online client base, after
 * the counter protocol is registered with PayClient when the class loads. sendSms signs its
 * parameters and executes the request asynchronously. Its callback passes the result to a
 * synchronous poller, which keeps querying while the server answers with a cycle-check step. Only
 * after polling ends does the adapter hand the final result to the notifier. The other two methods
 * only fill a parameter object and execute it.
 */
package com.quanotor.payment.generalflow.counter.verify;

import android.content.Context;
import android.text.TextUtils;

import com.branorio.network.TypedResultCallbackAdapter;
import com.branorio.network.protocol.RESTRequestParam;
import com.quanotor.payment.generalflow.core.client.BaseOnlineClient;
import com.quanotor.payment.generalflow.core.network.PayClient;
import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.entity.BankCardBindResult;
import com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.protocol.CounterProtocol;
import com.quanotor.payment.generalflow.counter.protocol.CycleCheckParam;
import com.quanotor.payment.generalflow.counter.protocol.PayQueryParam;
import com.quanotor.payment.generalflow.counter.protocol.RepeatCodeParam;
import com.quanotor.payment.generalflow.counter.protocol.SmsPayParam;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.maframe.TypedResultNotifier;

/**
 * 在会话的支付过程客户端
 */
public class VerifyClient extends BaseOnlineClient {

	static {
		PayClient.addProtocol(CounterProtocol.getInstance());
	}

	public VerifyClient(Context context) {
		super(context);
	}

	/**
	 * 轮循
	 * 
	 * @param param
	 * @param result
	 * @return
	 */
	private Result<AuthResultData> pollCheckResult(SmsPayParam param, Result<AuthResultData> result) {
		// The result comes back unchanged when there is nothing to poll: missing input or body, a
		// code of -1 or 1, a finish step, or any step other than the cycle check.
		if (result == null || param == null) {
			return result;
		}
		if (result.obj == null) {
			return result;
		}
		if (result.code == -1) {
			return result;
		}
		if (result.code == 1) {
			return result;
		}

		
		String nextStep = result.obj.nextStep;

		if ("JDP_FINISH".equals(nextStep)) {
			return result;
		}
		String checkResultParam = result.obj.checkResultParam;

		CycleCheckParam payParam = new CycleCheckParam();
		if ("JDP_CYCLE_CHECKRESULT".equals(nextStep)) {
			// 循环查询， check result
			payParam.checkResultParam = checkResultParam;
			payParam.appId = param.appId;
			payParam.payParam = param.payParam;
			if (param.extraInfo != null) {
				payParam.businessType = param.extraInfo.getBusinessType();
			}

			// 定时查询结果
			int loopTimes = 20;
			while (result.obj != null && "JDP_CYCLE_CHECKRESULT".equals(result.obj.nextStep) && loopTimes-- > 0) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// An interrupted sleep is only logged, and polling continues with the next
					// request.
					e.printStackTrace();
				}
				result = mNetClient.payExecute(payParam);
				// A reply without a body becomes an internal error carrying its own code, and
				// polling stops.
				if (result.obj == null) {
					result.setInternalError(result.code);
					break;
				}
				// Each reply's checkResultParam is sent with the next poll.
				payParam.checkResultParam = result.obj.checkResultParam;
			}
			// loopTimes can also be 0 when the twentieth reply carries another step, because the
			// loop condition stops before the counter is tested, so the inner step check decides
			// whether the wait really ran out.
			if(loopTimes <=0 && result.obj != null){
				//20秒没有获得确定结果
				if ("JDP_CYCLE_CHECKRESULT".equals(result.obj.nextStep)) {
					// Still pending after every poll is reported as code 1 with internal error 15.
					result.code = 1;
					result.setInternalError(15);
				}
			}
			return result;

		}
		return result;
	}

	/**
	 * 客户端发送短信验证码
	 * 
	 * @param param
	 * @param notifier
	 */
	public void sendSms(SmsPayParam param, TypedResultNotifier<AuthResultData, String, ControlInfo> notifier) {
		String nowPayWayType = "";
		if(param !=null){
			if (!TextUtils.isEmpty(param.payWayType)) {
				nowPayWayType = param.payWayType;
			}
		}
		if(param !=null){
			// The signature is an Md5Hasher hash over payChannelId, the pay way type (empty when
			// unset), nonceStr and timeStamp, joined in that order; a null param sends nothing and
			// never calls the notifier.
			param.signData = com.quanotor.payment.generalflow.util.crypto.Md5Hasher.hash("9%58/yz", param.payChannelId + nowPayWayType + param.nonceStr + param.timeStamp, "");
			onlineExecute(new RESTRequestParam(param.bizMethod, param), new TypedResultCallbackAdapter<AuthResultData, String, ControlInfo>(notifier) {
				@Override
				public void callback(Result<AuthResultData> result) {
					super.callback(pollCheckResult(param, result));

				}
			});
		}
	}

	public void sendRepeatCode(String phone, String p, TypedResultHandler<Void, String, ControlInfo> notifier) {
		RepeatCodeParam param = new RepeatCodeParam();
		param.repeatParam = p;
		param.phone = phone;
		onlineExecute(param, notifier);
	}

	public void queryPayResult(String payChannelId, String appId, String payParam, String token,
			ChannelExtraInfo extraInfo, ResultNotifier<BankCardBindResult> notifier) {

		PayQueryParam param = new PayQueryParam();

		param.payChannelId = payChannelId;
		param.appId = appId;
		param.payParam = payParam;
		param.token = token;
		param.extraInfo = extraInfo;

		onlineExecute(param, notifier);
	}

}
