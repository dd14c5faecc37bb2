/*
 * Contract CPButton relies on: registering an observer and reporting emptiness.
 */
package com.talrinor.payment.quanotor.widget;

import java.util.Observer;

public interface InputWidget {
	void setObserver(Observer observer);

	boolean hasText();

	boolean isEmpty();
}
