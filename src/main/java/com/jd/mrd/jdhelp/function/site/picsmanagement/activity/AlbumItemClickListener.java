/*
 * Opens an album or a shop-visit folder when a list row is tapped. The constructor used decides
 * which screen owns the listener; the other reference stays null, and onItemClick branches on
 * that. For the album list it launches ShopVisitPicsNewActivity with the album's folder path, type
 * and name as extras, and puts the album id in FileBean. For a shop folder it fills FileBean's
 * static fields with the folder's pictures and opens ShowImageActivity.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.las.jdams.phone.info.album.AlbumResponseInfo;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击相册：
 * 一级相册（PicsManagementMainActivity）打开该相册的本地目录（albumDirPath/相册名，与 createAlbumDirs 建的一致）；
 * 巡店照片夹（ShopVisitPicsActivity）打开该照片夹的图片列表。
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	private final PicsManagementMainActivity activity;

	private final ShopVisitPicsActivity shopVisitActivity;

	AlbumItemClickListener(PicsManagementMainActivity activity) {
		this.activity = activity;
		this.shopVisitActivity = null;
	}

	AlbumItemClickListener(ShopVisitPicsActivity shopVisitActivity) {
		this.activity = null;
		this.shopVisitActivity = shopVisitActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A non-null shopVisitActivity means the second constructor was used; otherwise activity
		// is the one that is set.
		if (shopVisitActivity != null) {
			openShopFolder(position);
			return;
		}
		AlbumResponseInfo album = activity.albumList.get(position);
		Intent intent = new Intent(activity, ShopVisitPicsNewActivity.class);
		// The path is albumDirPath, a slash, then the album name: /x/albums with album A gives
		// /x/albums/A.
		intent.putExtra("firstLevelPath", activity.albumDirPath + "/" + album.getAlbumName());
		intent.putExtra("fileType", album.getAlbumType());
		intent.putExtra("fileName", album.getAlbumName());
		// 相册编号放在 FileBean 的静态字段里，下一屏从那里读
		FileBean.setalbumId(album.getAlbumId());
		activity.startActivity(intent);
	}

	/**
	 * 巡店照片夹：与 ShopVisitPicsNewActivity 一样，经 FileBean 的静态字段把照片夹交给 ShowImageActivity。
	 */
	private void openShopFolder(int position) {
		StoreItemBean item = shopVisitActivity.storeItems.get(position);
		// FolderPicMap is keyed by folder name; a folder with no entry is treated as holding no
		// pictures.
		List<String> pics = shopVisitActivity.FolderPicMap.get(item.getFolderName());
		if (pics == null) {
			pics = new ArrayList<String>();
		}
		// The top image is set only when a picture exists, so an empty folder leaves whatever
		// FileBean already held.
		if (!pics.isEmpty()) {
			FileBean.setTopImagePath(pics.get(0));
		}
		FileBean.setFolderName(item.getFolderName());
		// No separator is added here, so shopVisitPicsDir has to end with one for this to form a
		// path.
		FileBean.filePathString = ShopVisitPicsActivity.shopVisitPicsDir + item.getFolderName();
		// The map's list itself is shared, not a copy, so changes made through FileBean.picPaths
		// also reach FolderPicMap's entry.
		FileBean.picPaths = pics;
		// 巡店照片夹都是门店相册
		FileBean.setAlbumType(0);
		Intent intent = new Intent(shopVisitActivity, ShowImageActivity.class);
		shopVisitActivity.startActivity(intent);
	}
}
