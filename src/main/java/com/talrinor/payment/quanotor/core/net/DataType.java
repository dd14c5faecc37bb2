package com.talrinor.payment.quanotor.core.net;

public class DataType {
}
