/*
 * Renders an amount with two decimals by truncating: 1.239 gives 1.23, and null gives 0.00.
 */
package com.talrinor.payment.quanotor.util;

import java.math.BigDecimal;

public class AmountFormatter{
	public static String format(BigDecimal bigDecimal){
		if(bigDecimal == null){
			return "0.00";
		}
		return bigDecimal.setScale(2,BigDecimal.ROUND_DOWN).toString();
	}
}
