/*
 * Fragment with no behaviour of its own beyond BaseFragment2.
 */
package com.talrinor.payment.quanotor.counter.ui.check;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class PayCheckFragment extends BaseFragment2 {
}
