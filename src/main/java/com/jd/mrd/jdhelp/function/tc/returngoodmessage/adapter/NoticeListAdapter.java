/*
 * List adapter for published notices. The parent NoticeMessageAdapter does all the work, and this
 * subclass only passes the context and list to it.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.adapter;

import android.content.Context;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishDto;
import java.util.List;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.adapter.NoticeMessageAdapter;

/**
 * 公告列表（同 TC 模块的 NoticeMessageAdapter）。
 */
public class NoticeListAdapter extends NoticeMessageAdapter {

	public NoticeListAdapter(Context context, List<AppInfoPublishDto> publishList) {
		super(context, publishList);
	}
}
