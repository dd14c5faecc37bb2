package com.quanotor.payment.generalflow.counter.protocol;

public class BaseAuthParam {
}
