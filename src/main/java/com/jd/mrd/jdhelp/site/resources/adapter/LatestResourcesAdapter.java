/*
 * Lists server-side resources, each row showing its name, upload time, a readable file size and a
 * download icon. Before each row is drawn, the adapter rescans the local resource directory and
 * marks every resource whose name equals a local file's name, and marked rows get a different
 * icon. The marks live in a list that runs parallel to the resource list.
 */
package com.jd.mrd.jdhelp.site.resources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.las.jdams.phone.info.train.ResourceResponseInfo;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.resources.bean.FileInfo;
import com.jd.mrd.jdhelp.site.resources.fragment.LatestResourcesFragment;
import com.jd.mrd.jdhelp.site.resources.fragment.MyResourcesFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LatestResourcesAdapter extends BaseAdapter {

	/**
	 * Entry i is true when resource i has a same-named local file; it is rebuilt in full by
	 * updateDownloadFlags.
	 */
	private List<Boolean> downloadedFlags = new ArrayList<Boolean>();

	/**
	 * Compared with the row position in getView; the row at this index gets an invisible download
	 * icon.
	 */
	private int hiddenPosition = 999;
	private Context context;
	private LayoutInflater inflater;

	private ArrayList<ResourceResponseInfo> resources;

	/**
	 * Leaves context, inflater and resources null, so the list methods need the two-argument
	 * constructor.
	 */
	public LatestResourcesAdapter() {
	}

	public LatestResourcesAdapter(Context context,
			ArrayList<ResourceResponseInfo> resources) {

		this.context = context;
		this.resources = resources;
		inflater = LayoutInflater.from(context);
	}

	public final class ViewHolder {
		TextView nameView;
		TextView sizeView;
		TextView timeView;
		ImageView downloadView;
	}

	/**
	 * Picks the largest unit that keeps the value at least 1 and prints two decimals; for example
	 * 1536 bytes is 1536 / 1024 = 1.5, printed as "1.50KB".
	 */
	private static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString;
		// Zero gets its own text because the "#.00" pattern would print it as ".00".
		if (size == 0) {
			fileSizeString = "0B";
		} else if (size < 1024) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			fileSizeString = df.format((double) size / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) size / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	/**
	 * Marks each resource whose name matches a locally stored file.
	 */
	public void updateDownloadFlags() {
		List<FileInfo> myResources = new ArrayList<FileInfo>();

		downloadedFlags.clear();
		// Fills with false first, so that set(i, true) below has a slot and any resource with no
		// match stays false.
		for (int i = 0; i < resources.size(); i++) {
			downloadedFlags.add(i, false);
		}
		myResources = MyResourcesFragment
				.getResourceFiles(LatestResourcesFragment.getJdCooDir());
		for (int i = 0; i < resources.size(); i++) {
			for (int j = 0; j < myResources.size(); j++) {
				// An exact, case-sensitive name match; the inner loop stops at the first hit.
				if (resources.get(i).getResourcesName()
						.equals(myResources.get(j).getresName())) {
					downloadedFlags.set(i, true);
					break;
				}
			}
		}
	}

	@Override
	public int getCount() {
		return resources.size();
	}

	@Override
	public Object getItem(int position) {
		return this.resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recomputes every flag before each row, so the flags follow the current local files and
		// always match the size of resources.
		updateDownloadFlags();
		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(
					R.layout.fragment_latest_resources_list_item, null);
			holder.nameView = (TextView) view
					.findViewById(R.id.tv_latestres_name);
			holder.timeView = (TextView) view
					.findViewById(R.id.tv_latestres_upload_time);
			holder.sizeView = (TextView) view.findViewById(R.id.tv_res_size);
			holder.downloadView = (ImageView) view
					.findViewById(R.id.iv_download);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		if (position == hiddenPosition) {
			holder.downloadView.setVisibility(View.INVISIBLE);
		}
		holder.nameView.setText(this.resources.get(position)
				.getResourcesName());
		holder.timeView.setText("上传时间: "
				+ this.resources.get(position).getUploadTime());
		holder.sizeView.setText("文件大小: "
				+ formatSize(Long.parseLong(this.resources.get(position)
						.getResourcesSize())));

		// Both branches set the background, so a recycled view never keeps the previous row's
		// icon.
		if (downloadedFlags.get(position)) {
			holder.downloadView.setBackgroundResource(R.drawable.seal_icon);
		} else {
			holder.downloadView
					.setBackgroundResource(R.drawable.latestres_download_bg_selector);
		}

		return view;
	}

}
