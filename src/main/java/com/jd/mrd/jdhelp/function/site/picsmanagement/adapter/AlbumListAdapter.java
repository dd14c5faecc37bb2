/*
 * Public subclass that makes PicsManagementListAdapter available under this package, passing the
 * context and album list straight through.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.adapter;

import android.content.Context;
import com.jd.las.jdams.phone.info.album.AlbumResponseInfo;
import java.util.List;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.PicsManagementListAdapter;

/**
 * 相册列表（同站点模块的 PicsManagementListAdapter）。
 */
public class AlbumListAdapter extends PicsManagementListAdapter {

	public AlbumListAdapter(Context context, List<AlbumResponseInfo> albums) {
		super(context, albums);
	}
}
