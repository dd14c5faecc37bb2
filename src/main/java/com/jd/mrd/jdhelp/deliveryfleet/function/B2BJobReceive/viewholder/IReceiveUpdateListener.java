/*
 * Receives the row index and the parsed new received count.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.viewholder;

/**
 * 揽收明细中修改某一行的实收数量
 */
public interface IReceiveUpdateListener {

	void OnUpdateListener(int index, int realCount);
}
