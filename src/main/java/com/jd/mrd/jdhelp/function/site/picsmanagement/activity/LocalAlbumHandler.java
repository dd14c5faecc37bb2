/*
 * Main-thread end of the local album scan. On MSG_SCAN_DONE it closes the loading dialog, turns
 * imagesByFolder into folder items through buildFolderItems and sets a new LocalAlbumAdapter on
 * the grid. Other message codes are ignored.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.LocalAlbumAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地相册扫描完成（what 为 1）后，在主线程关掉加载框，按文件夹组装数据并绑定到 GridView。
 */
class LocalAlbumHandler extends Handler {

	static final int MSG_SCAN_DONE = 1;

	private final LocalAlbumActivity activity;

	LocalAlbumHandler(LocalAlbumActivity activity) {
		// Main looper, so the view work below runs on the UI thread even though FolderLoaderTask
		// sends from its own thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what != MSG_SCAN_DONE) {
			return;
		}
		// The dialog may not be set, so it is dismissed only when present.
		if (activity.loadingDialog2 != null) {
			activity.loadingDialog2.dismiss();
		}
		List<StoreItemBean> items = activity.buildFolderItems(activity.imagesByFolder);
		// 没有图片时 buildFolderItems 返回 null，这里换成空列表
		activity.folderItems = items != null ? items : new ArrayList<StoreItemBean>();
		// A new adapter is built on each scan result, replacing any earlier one on the grid.
		activity.folderAdapter = new LocalAlbumAdapter(activity, activity.folderItems, activity.gridView);
		activity.gridView.setAdapter(activity.folderAdapter);
	}
}
