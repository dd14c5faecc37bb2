package com.talrinor.payment.quanotor.browser;

public class BrowserActivity extends com.talrinor.payment.quanotor.core.ui.CPActivity {
}
