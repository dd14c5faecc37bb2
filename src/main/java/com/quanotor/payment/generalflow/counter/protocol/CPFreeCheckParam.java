/*
 * Serializable parameter type with no fields or methods.
 */
package com.quanotor.payment.generalflow.counter.protocol;

import java.io.Serializable;

public class CPFreeCheckParam implements Serializable {
}
