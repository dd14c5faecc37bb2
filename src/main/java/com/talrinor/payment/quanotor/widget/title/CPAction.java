package com.talrinor.payment.quanotor.widget.title;

public class CPAction {
}
