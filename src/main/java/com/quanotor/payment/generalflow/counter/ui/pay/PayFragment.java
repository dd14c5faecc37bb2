/*
 * Fragment for the pay page; it adds no behavior to BaseFragment2.
 */
package com.quanotor.payment.generalflow.counter.ui.pay;

import com.quanotor.payment.generalflow.core.ui.BaseFragment2;

public class PayFragment extends BaseFragment2 {
}
