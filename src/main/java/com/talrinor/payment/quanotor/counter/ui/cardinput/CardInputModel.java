/*
 * Card input page data built from the checkout data and a title; validation is the inherited
 * isValid.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinput;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * 绑卡输入页的数据：由收银台数据和页面标题生成，校验同 CardInputData
 */
public class CardInputModel extends CardInputData {
	public CardInputModel(PayData payData, String title) {
		super(payData, title);
	}

	public static boolean checkData(CardInputModel cardInputModel) {
		// A null model gives false without calling isValid.
		return cardInputModel != null && isValid(cardInputModel);
	}
}
