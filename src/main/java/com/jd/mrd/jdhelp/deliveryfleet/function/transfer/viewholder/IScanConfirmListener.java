/*
 * Row callbacks: onScanConfirm for the scan-confirm control, onItemClick for a tap on the whole
 * row.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder;

import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleDto;

public interface IScanConfirmListener {
    void onScanConfirm(TransWorkItemTransferSimpleDto dto);

    void onItemClick(TransWorkItemTransferSimpleDto dto);
}
