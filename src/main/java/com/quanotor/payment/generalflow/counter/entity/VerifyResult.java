/*
 * Result type with no fields or methods, and not Serializable.
 */
package com.quanotor.payment.generalflow.counter.entity;

public class VerifyResult {
}
