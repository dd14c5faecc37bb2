package com.talrinor.payment.quanotor.counter.entity;

public class ReturnExtraData implements java.io.Serializable {
}
