/*
 * Empty marker interface; BaseFragment keeps a presenter of this type.
 */
package com.talrinor.payment.quanotor;

public interface BasePresenter {
}
