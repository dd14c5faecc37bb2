package com.quanotor.payment.generalflow.core.network;

public class ControlType {
}
