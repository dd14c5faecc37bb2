package com.branorio.network;

public class NetModel {
	public java.lang.Object mNetClient;

	public NetModel(android.content.Context arg0) {
	}

	public NetModel() {
	}

	public static void cancel(com.quanotor.payment.generalflow.core.ui.CPActivity arg0) {
	}

	public static java.lang.Object cancel(com.talrinor.payment.quanotor.core.ui.CPActivity arg0) {
		return null;
	}

	public void onlineExecute(com.talrinor.maframe.ResultNotifyTask arg0) {
	}
}
