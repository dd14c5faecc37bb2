package com.talrinor.payment.quanotor.core.protocol;

public class ProtocolPathResolver {
}
