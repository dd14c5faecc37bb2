/*
 * Adds nothing to CardActiveInfo, so it carries exactly the fields and getters declared there.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class ActiveInfo extends CardActiveInfo {
}
