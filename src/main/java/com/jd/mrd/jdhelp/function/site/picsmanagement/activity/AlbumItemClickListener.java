package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.las.jdams.phone.info.album.AlbumResponseInfo;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.ShopVisitPicsNewActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileBean;

/**
 * 点击一级相册：打开该相册的本地目录（albumDirPath/相册名，与 createAlbumDirs 建的一致）。
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	private final PicsManagementMainActivity activity;

	AlbumItemClickListener(PicsManagementMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlbumResponseInfo album = activity.albumList.get(position);
		Intent intent = new Intent(activity, ShopVisitPicsNewActivity.class);
		intent.putExtra("firstLevelPath", activity.albumDirPath + "/" + album.getAlbumName());
		intent.putExtra("fileType", album.getAlbumType());
		intent.putExtra("fileName", album.getAlbumName());
		// 相册编号放在 FileBean 的静态字段里，下一屏从那里读
		FileBean.setalbumId(album.getAlbumId());
		activity.startActivity(intent);
	}
}
