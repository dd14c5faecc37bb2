package com.quanotor.payment.generalflow.counter.entity;

public class PayWaysResult implements java.io.Serializable {
}
