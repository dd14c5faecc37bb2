package com.quanotor.payment.generalflow.counter.protocol;

public class CPFreeCheckParam implements java.io.Serializable {
}
