package com.quanotor.payment.generalflow.widget;

public interface FormInput {
	void setObserver(java.util.Observer observer);

	boolean hasText();

	default boolean isEmptyText() {
		return false;
	}

	default boolean isEmpty() {
		return false;
	}
}
