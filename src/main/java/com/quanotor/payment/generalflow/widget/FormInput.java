/*
 * Form field contract with an Observer hook and a text check; both empty checks default to false.
 */
package com.quanotor.payment.generalflow.widget;

import java.util.Observer;

public interface FormInput {
	void setObserver(Observer observer);

	boolean hasText();

	default boolean isEmptyText() {
		return false;
	}

	default boolean isEmpty() {
		return false;
	}
}
