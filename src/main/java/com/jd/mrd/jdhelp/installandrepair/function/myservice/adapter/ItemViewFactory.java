/*
 * Builds the list-row object for one order row from an integer type code, passing the shared
 * adapter to each row's constructor so the row can later refresh the list. Codes 0 to 3 give
 * appointment rows (install, speed install, service, clean service), 4 to 7 give the matching
 * feedback rows in the same order, and 8 gives the pop install appointment row. Each call makes a
 * new row object, and nothing is cached between calls.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter;

import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.AppointmentCleanServiceItem;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.AppointmentInstallItem;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.AppointmentPopInstallItem;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.AppointmentServiceItem;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.AppointmentSpeedInstallItem;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.FeedbackCleanServiceItem;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.FeedbackInstallItem;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.FeedbackServiceItem;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.FeedbackSpeedInstallItem;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.ItemViewBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class ItemViewFactory {
	public static ItemViewBean createItemView(OrderInfo orderInfo,int type, BaseAdapter adpater){
		ItemViewBean itemView = null;
		switch (type) {
		case 0:
			itemView = new AppointmentInstallItem(adpater);
			break;
		case 1:
			itemView = new AppointmentSpeedInstallItem(adpater);
			break;
		case 2:
			itemView = new AppointmentServiceItem(adpater);
			break;
		case 3:
			itemView = new AppointmentCleanServiceItem(adpater);
			break;
		case 4:
			itemView = new FeedbackInstallItem(adpater);
			break;
		case 5:
			itemView = new FeedbackSpeedInstallItem(adpater);
			break;
		case 6:
			itemView = new FeedbackServiceItem(adpater);
			break;
		case 7:
			itemView = new FeedbackCleanServiceItem(adpater);
			break;
		case 8:
			itemView = new AppointmentPopInstallItem(adpater);
			break;
		}
		// A type outside 0 to 8, such as 9 or -1, matches no case, so null is returned and the
		// caller must check for it before use.
		return itemView;
	}
}
