/*
 * Fragment with no behaviour of its own beyond BaseFragment2.
 */
package com.talrinor.payment.quanotor.counter.ui.checkpwd;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class PayCheckPwdFragment extends BaseFragment2 {
}
