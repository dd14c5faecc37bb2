/*
 * Pairs a view that can show a plain message, an error, or a list of WorkItemDetailDto entries
 * with a presenter that adds nothing to BaseIPresent.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.WorkItemDetailDto;

import java.util.List;

public interface TaskLoadingTransferDetailIContract {
    public interface IUView extends BaseIView {
        public void showMessage(String msg);
        public void showError(String msg);
        /**
         * Receives the whole list in one call rather than item by item.
         */
        public void showWorkItemDetails(List<WorkItemDetailDto> workItemDetailDtos);
    }

    public interface IPresent extends BaseIPresent {

    }
}
