/*
 * View interface with a type parameter and one method that reports whether the view has been
 * added.
 */
package com.talrinor.payment.quanotor;

public interface BaseView<T> {
	boolean isViewAdded();
}
