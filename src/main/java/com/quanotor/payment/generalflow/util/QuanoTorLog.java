package com.quanotor.payment.generalflow.util;

/**
 * Log of the general flow: the counter's log.
 */
public class QuanoTorLog extends com.talrinor.payment.quanotor.util.QuanoTorLog {
}
