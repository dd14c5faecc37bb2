/*
 * Base request with two public fields, appId and selectParam. PreVerifyCardParam extends it to add
 * card fields.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.core.protocol.BaseRequest;

import java.io.Serializable;

public class AppSelectParam extends BaseRequest implements Serializable {
	public String appId;
	public String selectParam;
}
