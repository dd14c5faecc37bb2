/*
 * Subclass of BaseFragment2 that inherits all its behaviour unchanged.
 */
package com.quanotor.payment.generalflow.core.ui;

public class HomeFragment extends BaseFragment2 {
}
