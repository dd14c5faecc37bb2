/*
 * Serializable result type with no fields or methods.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

public class PayWaysResult implements Serializable {
}
