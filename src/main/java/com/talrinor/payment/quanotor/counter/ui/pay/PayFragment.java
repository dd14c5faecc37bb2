/*
 * A pay-screen fragment that adds no members, so all its behavior comes from BaseFragment2.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class PayFragment extends BaseFragment2 {
}
