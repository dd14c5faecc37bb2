package com.quanotor.payment.generalflow.widget;

public class NetworkTypeHelper {
}
