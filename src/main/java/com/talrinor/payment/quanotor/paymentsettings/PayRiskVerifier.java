/*
 * Runs a risk-validation step, then a device-id lookup, then a server query for pay-way settings,
 * and opens the payment settings screen with the result. Control moves one way through callbacks:
 * runRiskValidation hands the signed data to requestDeviceId. That step passes it, with a device
 * id or an empty one, to queryPayData, whose success handler calls openSettings. The PayData taken
 * from the constructor's activity is shared by every step, and the activity is cast to
 * CounterActivity at several points, so it must be one.
 */
package com.talrinor.payment.quanotor.paymentsettings;

import com.fenrelin.fidosdk.sdk.FidoService;
import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.PayRequestParam;
import com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class PayRiskVerifier {

    private PayData payData;
    private FidoService fidoService;
    private CPActivity activity;

    
    /**
     * Reads PayData from the activity's mUIData, so that field must hold a PayData, and resets the
     * control info's settingRefreshed flag to false for this run.
     */
    public PayRiskVerifier(CPActivity activity) {
        this.activity = activity;
        payData = (PayData) this.activity.mUIData;
        payData.getControlInfo().setSettingRefreshed(false);
    }    

    /**
     * Flags the response as coming from settings, which PaymentSettingsPresenter copies into its
     * fromSetting field; the presenter's constructor registers itself on the fragment before the
     * fragment is started.
     */
    private void openSettings(ShowPayWayResultData response) {
    	((CounterActivity)activity).dismissProgress();
        PaySetPayWayFragment view = PaySetPayWayFragment.newInstance();
        response.setFromSetting(true);
        new PaymentSettingsPresenter(response, view, payData);
        this.activity.startFragment(view);
    }

    /**
     * Every branch ends in queryPayData: a thrown or null FidoService, or a failed device-id
     * query, sends an empty device id instead of stopping the flow.
     */
    private void requestDeviceId(final String tdSignedData){
        try {
            fidoService = FidoService.getInstance(this.activity);
        } catch (Exception e) {
            if(e !=null)
            JDPayBury.onEvent("FidoServiceGetInstance", e.toString());
        }
        if (fidoService == null) {
            queryPayData(tdSignedData, "");
            return ;
        }
        fidoService.queryDeviceId(new FidoService.IQueryDeviceIdCallback() {

            @Override
            public void onQueryDeviceIdResponse(String deviceId) {
                queryPayData(tdSignedData, deviceId);
            }

            @Override
            public void onQueryDeviceIdFailure(Exception ex) {
                queryPayData(tdSignedData, "");
            }

            @Override
            public void onPreOperation() {

            }

            @Override
            public void onEndOperation() {

            }
        });
     }

    private void queryPayData(String tdSignedData, String fidoDeviceId) {
        if (payData == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mPayData is null");
        }
        // The request is built from the order pay param held in counterContext plus session values
        // from RunningContext.
        final PayRequestParam requestParam = new PayRequestParam();
        requestParam.setBizId(payData.counterContext.getCPOrderPayParam().appId);
        requestParam.setAccountParam(payData.counterContext.getCPOrderPayParam().payParam);
        requestParam.setSessionKey(payData.counterContext.getCPOrderPayParam().getSessionKey());
        requestParam.setSessionKey(RunningContext.SESSION_KEY);
        requestParam.setMode(RunningContext.SESSION_MODE);
        requestParam.setSource(RunningContext.SOURCE);
        requestParam.setBizType("payment");
        requestParam.setTdSignedData(tdSignedData);
        requestParam.setFidoDeviceId(fidoDeviceId);
      
        CounterRequest counterRequest = new CounterRequest((CounterActivity)activity);
        counterRequest.queryPayWaySettings(requestParam, new ResultHandler<ShowPayWayResultData>() {
            @Override
            protected boolean onStart() {
            	// Without network the activity finishes with a null result and onStart returns
            	// false; otherwise progress is shown unless the activity is already finishing.
            	if(!((CounterActivity)activity).checkNetWork()) {
            		((CounterActivity)activity).finishWithResult(null, null);
            		return false;
            	}
            	if (! ((CounterActivity)activity).isFinishing()) {
            		return activity.showNetProgress(null);
            	}
                return true;
            }

            @Override
            protected void onFinish() {
    	        ((CounterActivity)activity).dismissProgress();
            }

            @Override
            protected void onSuccess(ShowPayWayResultData result, String message) {
                super.onSuccess(result, message);
                // Account param and biz id are copied from the request onto the result so they
                // travel with it into PaymentSettingsPresenter, which uses them for its free-check
                // request.
                if (activity != null && payData != null && result != null) {
                	result.setAccountParam(requestParam.getAccountParam());
                	result.setBizId(requestParam.getBizId());
                    openSettings(result);
                } else {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "PayData is null or PaySetResultData is null");
                }
            }

            @Override
            protected void onFailure(int errType, String message) {
                super.onFailure(errType, message);
    			// Records a query failure status on the shared PayData, then finishes the activity
    			// with a null result.
    			payData.payStatus = "JDP_QUERY_FAIL";
                ((CounterActivity)activity).finishWithResult(null, null);
            }

        });

    }

    /**
     * The activity argument supplies only the context and app name for the risk call; later steps
     * use the activity given to the constructor. The callback forwards the encrypted data whatever
     * resultCode is, and an exception continues with empty signed data, so the settings query is
     * attempted either way.
     */
    public synchronized void runRiskValidation(CPActivity activity, final String data) {

        try {
        	CPActivity.mJDTDRiskService.payRiskValidationWithData(activity, activity.getResources().getString(R.string.app_name), "", "",
        			data, new IEncryptCompletionBlock() {
                    @Override
                    public void getEncryptedData(int resultCode, String data) {
                        QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + resultCode);
                        requestDeviceId(data);
                    }
                });
        } catch (Exception riskException) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "riskException:" + riskException.getMessage());
            requestDeviceId("");
        }
    }

}
