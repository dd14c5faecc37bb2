package com.talrinor.payment.quanotor.util;

/**
 * JSON helper of the counter: the same Gson conversions as the general-flow JsonUtil.
 */
public class JsonUtil extends com.quanotor.payment.generalflow.util.JsonUtil {
}
