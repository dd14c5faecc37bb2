/*
 * Request type that adds nothing to BaseParam's order fields and token.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class BtQuickQueryRequest extends BaseParam {
}
