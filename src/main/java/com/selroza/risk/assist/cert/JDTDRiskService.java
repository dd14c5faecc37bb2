package com.selroza.risk.assist.cert;

public class JDTDRiskService {
	public static com.selroza.risk.assist.cert.JDTDRiskService getInstanceService() {
		return null;
	}

	public void payRiskValidationWithData(android.content.Context context, java.lang.String appName, java.lang.String mDevIid, java.lang.String arg3, java.lang.String prefix, com.selroza.risk.assist.cert.IEncryptCompletionBlock mcb) {
	}

	public void payRiskValidationWithData(com.talrinor.payment.quanotor.core.ui.CPActivity hostActivity, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3, java.lang.String verifyType, com.selroza.risk.assist.cert.IEncryptCompletionBlock arg5) {
	}

	public void payRiskValidationWithData(com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3, java.lang.String action, com.selroza.risk.assist.cert.IEncryptCompletionBlock arg5) {
	}
}
