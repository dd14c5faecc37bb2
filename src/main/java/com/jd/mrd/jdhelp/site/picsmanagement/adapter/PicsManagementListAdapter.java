/*
 * Lists albums with a type icon and a count of the image files stored on disk under the album root
 * for each album name. getView scans the album folder each time a row is bound.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.las.jdams.phone.info.album.AlbumResponseInfo;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.PicsManagementMainActivity;

import java.io.File;
import java.util.List;

public class PicsManagementListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<AlbumResponseInfo> albums;

	public PicsManagementListAdapter(Context context, List<AlbumResponseInfo> albums) {
		this.context = context;
		this.albums = albums;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Counts files ending in .jpg, .jpeg, .png, .bmp or .gif, both directly in the album folder
	 * and one level of subfolders down; deeper folders are not searched. The match is
	 * case-sensitive, so "a.JPG" is not counted. A missing or empty folder gives 0.
	 */
	private int countPics(String albumName) {
		File file = new File(PicsManagementMainActivity.getAlbumRootPath() + "/" + albumName);
		File[] files = file.listFiles();
		if(files == null || files.length <= 0)
			return 0;
		File file2;
		File[] files2;
		int count = 0;
        for(int i = 0; i < files.length; i ++) {
        	String name = files[i].getName();       	
        	if(files[i].isDirectory()) {
        		file2 = files[i];
        		files2 = file2.listFiles();
        		// A subfolder that cannot be listed or is empty adds nothing to the count.
        		if(files2 == null || files2.length <= 0)
        			continue;
        		for(int j = 0; j < files2.length; j ++)
        			if((files2[j].isFile()) & ((files2[j].getName().endsWith(".jpg")) || (files2[j].getName().endsWith(".jpeg")) || files2[j].getName().endsWith(".png") || files2[j].getName().endsWith(".bmp") || files2[j].getName().endsWith(".gif")))
        				count ++;
        	}
        	else if((files[i].isFile()) & (name.endsWith(".jpg")) || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".bmp") || name.endsWith(".gif"))
        		count ++;
        }
        return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_picsmanagement_list_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_shopname);
			holder.picsCountText = (TextView) convertView
					.findViewById(R.id.tv_shoppics_count);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_file_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameText.setText(albums.get(position).getAlbumName());
		// Bound to the count of files on disk, not to any count stored in the album data, so the
		// number reflects the files present when the row is drawn.
		holder.picsCountText.setText(countPics(albums.get(position).getAlbumName()) + "张");
		// Album ids "1" to "4" each get a fixed icon; any other id falls through to the last icon.
		if(albums.get(position).getAlbumId().equals("1"))
			holder.icon.setImageResource(R.drawable.shopphoto_pic);
		else if(albums.get(position).getAlbumId().equals("2"))
			holder.icon.setImageResource(R.drawable.fairphotos_pic);
		else if(albums.get(position).getAlbumId().equals("3"))
			holder.icon.setImageResource(R.drawable.countryphotos);
		else if(albums.get(position).getAlbumId().equals("4"))
			holder.icon.setImageResource(R.drawable.trainphotos_pic);
		else
			holder.icon.setImageResource(R.drawable.entertainmentphotos);
		return convertView;
	}

	public final class ViewHolder {
		ImageView icon;// 相册图标
		TextView nameText, picsCountText;
	}
}
