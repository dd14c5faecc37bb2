package com.quanotor.payment.generalflow.counter.entity;

public class ReturnExtraData implements java.io.Serializable {
}
