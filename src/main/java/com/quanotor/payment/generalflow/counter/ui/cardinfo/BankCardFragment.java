/*
 * Reuses the bank card page unchanged and adds only a static factory that returns this subclass.
 */
package com.quanotor.payment.generalflow.counter.ui.cardinfo;

/**
 * 绑卡后补全/修改银行卡信息的页面，界面与银行卡信息页相同
 */
public class BankCardFragment extends com.quanotor.payment.generalflow.counter.ui.bankcard.BankCardFragment {
	public static BankCardFragment newInstance() {
		return new BankCardFragment();
	}
}
