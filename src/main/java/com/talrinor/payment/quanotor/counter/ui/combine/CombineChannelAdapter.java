package com.talrinor.payment.quanotor.counter.ui.combine;

public class CombineChannelAdapter {
	public CombineChannelAdapter(com.talrinor.payment.quanotor.core.ui.CPActivity arg0, com.talrinor.payment.quanotor.counter.entity.CombinePayInfo arg1, java.lang.String arg2) {
	}

	public CombineChannelAdapter() {
	}

	public void notifyDataSetChanged() {
	}
}
