/*
 * BaseFragment2 subclass that adds no members and uses its host and page data handling as they
 * are.
 */
package com.talrinor.payment.quanotor.core.ui;

public class CancelRedirectFragment extends BaseFragment2 {
}
