package com.talrinor.payment.quanotor.widget;

public interface InputWidget {
	void setObserver(java.util.Observer observer);

	boolean hasText();

	boolean isEmpty();
}
