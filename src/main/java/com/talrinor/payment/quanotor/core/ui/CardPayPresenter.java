/*
 * Empty class with no members or behavior.
 */
package com.talrinor.payment.quanotor.core.ui;

public class CardPayPresenter {
}
