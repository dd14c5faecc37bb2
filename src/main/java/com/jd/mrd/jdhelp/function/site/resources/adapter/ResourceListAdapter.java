/*
 * Public subclass that makes LatestResourcesAdapter available under this package, passing the
 * context and resource list through unchanged.
 */
package com.jd.mrd.jdhelp.function.site.resources.adapter;

import android.content.Context;
import com.jd.las.jdams.phone.info.train.ResourceResponseInfo;
import java.util.ArrayList;
import com.jd.mrd.jdhelp.site.resources.adapter.LatestResourcesAdapter;

/**
 * 最新资源列表（同站点模块的 LatestResourcesAdapter）。
 */
public class ResourceListAdapter extends LatestResourcesAdapter {

	public ResourceListAdapter(Context context, ArrayList<ResourceResponseInfo> resources) {
		super(context, resources);
	}
}
