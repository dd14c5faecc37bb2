/*
 * Contract for reporting readiness and accepting a BasePresenter-typed presenter.
 */
package com.quanotor.payment.generalflow;

public interface ResultHandler2<T extends BasePresenter> {
    boolean isReady();
    void setPresenter(T presenter);
}
