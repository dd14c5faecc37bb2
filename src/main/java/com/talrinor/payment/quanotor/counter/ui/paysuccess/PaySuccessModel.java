package com.talrinor.payment.quanotor.counter.ui.paysuccess;

public class PaySuccessModel {
}
