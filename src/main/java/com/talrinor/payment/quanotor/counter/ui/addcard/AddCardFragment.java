/*
 * Fragment type that adds nothing to BaseFragment2.
 */
package com.talrinor.payment.quanotor.counter.ui.addcard;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class AddCardFragment extends BaseFragment2 {
}
