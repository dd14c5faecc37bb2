/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.quanotor.payment.generalflow;

public interface BasePresenter {
}
