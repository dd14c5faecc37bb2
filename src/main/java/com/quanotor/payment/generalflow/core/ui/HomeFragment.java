package com.quanotor.payment.generalflow.core.ui;

public class HomeFragment extends com.quanotor.payment.generalflow.core.ui.BaseFragment2 {
}
