/*
 * Empty Serializable type, so CPPayResultInfo can hold one within its Java serialization.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class ReturnExtraData implements Serializable {
}
