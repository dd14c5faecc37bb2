/*
 * Fragment for the pay channel page; it adds nothing to BaseFragment2.
 */
package com.quanotor.payment.generalflow.counter.ui.paychannel;

import com.quanotor.payment.generalflow.core.ui.BaseFragment2;

public class PayChannelFragment extends BaseFragment2 {
}
