package com.quanotor.payment.generalflow.counter.entity;

public class H5Url implements java.io.Serializable {
}
