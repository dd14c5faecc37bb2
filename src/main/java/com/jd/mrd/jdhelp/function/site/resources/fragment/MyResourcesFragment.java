/*
 * Lists the office and PDF documents found in the resource directory that LatestResourcesFragment
 * supplies. The user can open one in an external viewer app, or enter a select mode to pick
 * several and delete them. onCreateView inflates the layout, then onActivityCreated runs
 * findViews, loadAndBindAdapter and bindListeners in that order, because the adapter and listeners
 * need the views found first. localResources is the list the adapter shows: refreshes, resume and
 * confirmed deletes clear it, rescan the folder through scanDocuments, then call
 * notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.function.site.resources.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.common.http.DataValue;
import com.jd.mrd.common.http.HttpCall;
import com.jd.mrd.common.http.HttpClient;
import com.jd.mrd.common.http.HttpRequestSetting;
import com.jd.mrd.common.http.HttpRequestSetting.PRIORITY;
import com.jd.mrd.common.http.HttpRequestSetting.TYPE;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.site.resources.bean.FileComparator;
import com.jd.mrd.jdhelp.function.site.resources.bean.FileInfo;
import com.jd.mrd.jdhelp.function.site.resources.bean.LocalResourceBean;
import com.jd.mrd.jdhelp.function.site.resources.adapter.LocalResourceAdapter;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MyResourcesFragment extends BaseFragment implements View.OnClickListener,
		OnHeaderRefreshListener, OnFooterRefreshListener {
	/**
	 * isWpsDownloading is set true just before the installer download starts and cleared in its
	 * completion callback. openDocument shows a toast and returns while it is true.
	 */
	public static Boolean isLoading = false;
	static boolean isWpsDownloading = false;// wps是否正在下载
	public static Boolean isSelectMode = false;
	/**
	 * Holds references taken from localResources, so the item click toggle depends on contains and
	 * remove finding those same entries; being static, it is shared by every instance of this
	 * fragment.
	 */
	public static ArrayList<LocalResourceBean> selectedResources = new ArrayList<LocalResourceBean>();
	private View rootView;

	private ListView listView;
	private PullToRefreshView refreshLayout;

	private RelativeLayout selectBar;
	private RelativeLayout setBar;
	private TextView setLocalResButton;
	private ImageView selectPlanButton;
	private TextView doneButton;
	private TextView deleteButton;
	SeekBar downloadSeekBar;

	LocalResourceAdapter adapter;
	Handler handler = new Handler();

	/**
	 * Backing list handed to LocalResourceAdapter; it is refilled in place rather than replaced,
	 * so the adapter keeps pointing at the same list object.
	 */
	ArrayList<LocalResourceBean> localResources = new ArrayList<LocalResourceBean>();
	/**
	 * Tracks whether the select-all button is in its pressed state; it only drives that button's
	 * image and the toggle in onClick.
	 */
	private Boolean allSelected = false;


	private static String TAG = "MyResourcesFragment";

	/**
	 * Returns the length of an existing file, opening and closing a stream without reading from
	 * it. For a missing path it creates an empty file and returns 0; an IOException from either
	 * step goes to the caller.
	 */
	private static long getFileSize(File file) throws IOException {
		long size = 0;
		if (file.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(file);
			size = file.length();
			fis.close();
		}
		else {
			file.createNewFile();
			Logger.debug(TAG, "文件不存在!");
		}
		return size;
	}

	// 获取指定文件或文件夹的大小
	public static String getFormattedFileSize(String dirPath) {
		File file = new File(dirPath);
		long size = 0;
		// Any exception from the size lookup is logged and size stays 0, so the caller receives
		// "0B" instead of an error.
		try {
			if (file.isDirectory()) {// 是文件夹
				size = getDirectorySize(file);
			}
			else {
				size = getFileSize(file);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			Logger.debug(TAG, "获取文件大小失败!");
		}
		return formatSize(size);
	}

	/**
	 * Sums sizes depth-first: subdirectories recurse and plain files go through getFileSize, so
	 * the total covers every file under the tree.
	 */
	private static long getDirectorySize(File file) throws IOException {
		long size = 0;
		File flist[] = file.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getDirectorySize(flist[i]);
			}
			else {
				size = size + getFileSize(flist[i]);
			}
		}
		return size;
	}

	private void downloadWps(final String wpsName) {

		handler.post(new Runnable() {

			@Override
			public void run() {
				// 用WPS打开已下载的文档
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setPackage("cn.wps.moffice_eng");
				intent.setDataAndType(Uri.fromFile(new File(LatestResourcesFragment.getResourceDirectory()
						+ "/" + wpsName)), "*/*");
				startActivity(intent);
			}
		});
	}

	/**
	 * Three outcomes: a toast while the installer is still downloading, a direct open when the
	 * viewer package is installed, otherwise a dialog whose positive button starts downloadWpsApk
	 * and whose negative button does nothing.
	 */
	final void openDocument(String docName) {
		if (isWpsDownloading) {
			Toast.makeText(getActivity(), "正在下载wps软件，请稍候！", Toast.LENGTH_LONG)
					.show();
			return;
		}

		if (isPackageInstalled(getActivity(), "cn.wps.moffice_eng")) {
				downloadWps(docName);
		}
		else {
			// 提示下载安装wps
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("下载安装提示");
			builder.setMessage("需要下载安装WPS才能查看说明书，是否下载安装WPS？");
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					downloadWpsApk();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
	
	/**
	 * Formats the file's modification time as a four-digit year, month and day separated by
	 * slashes; a missing file reports lastModified 0, which formats as the epoch date in the
	 * device time zone.
	 */
	private String formatLastModified(String filePath) {
		long lastModifytime = new File(filePath).lastModified();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		return sdf.format(new Date(lastModifytime));
	}

	/**
	 * The flag is raised before HttpClient.execute and cleared in onComplete whether or not the
	 * download succeeded. On success the response content is used as the saved file's path and an
	 * install intent is posted to the main thread.
	 */
	final void downloadWpsApk() {
		HttpRequestSetting httpRequestSetting = new HttpRequestSetting(
				"https://mo.wps.cn/dl/?v=cn00563", false, new HttpCall() {
					@Override
					public void onComplete(final DataValue dataValue) {
						isWpsDownloading = false;
						if (dataValue.isSuccess()) {
							handler.post(new Runnable() {

								@Override
								public void run() {
									// 安装下载好的wps
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setDataAndType(Uri.fromFile(new File(dataValue.getResponse().getContent())),
											"application/vnd.android.package-archive");
									// 离开界面后不再打开安装
									if (isAdded()) {
										startActivity(intent);
									}
								}
							});
						}
					}
				});
		// The same name is given as file name and tag; the tag also names the saved file.
		httpRequestSetting.setFileName("moffice_cn00563.apk");
		// 下载时按 tag 命名保存的文件
		httpRequestSetting.setTag("moffice_cn00563.apk");
		httpRequestSetting.setType(TYPE.DOWNLOAD);
		httpRequestSetting.setPriority(PRIORITY.HIGH);

		isWpsDownloading = true;
		HttpClient.execute(httpRequestSetting);
	}


	/**
	 * 结束刷新
	 */
	private void stopRefreshing() {
		// Each refresh state is completed only if active, so a cancel does not complete a header
		// or footer that is not refreshing.
		if (refreshLayout.isHeaderRefreshing()) {
			refreshLayout.onHeaderRefreshComplete();
		}
		if (refreshLayout.isFooterRefreshing()) {
			refreshLayout.onFooterRefreshComplete();
		}
	}

	/**
	 * B = 1，K = 1024，M = K * 1024，G = M * 1024
	 */
	private static String formatSize(long l) {
		DecimalFormat decimalFormat = new DecimalFormat("#.00");
		if (l == 0) {
			return "0B";
		}
		else if (l < 1024) {
			return new StringBuilder(String.valueOf(decimalFormat
					.format((double) l))).append("B").toString();
		}
		else if (l < (1 << 20)) {
			return decimalFormat.format(l / 1024D) + "KB";
		}
		else if (l < (1 << 30)) {
			return decimalFormat.format(l / (1024D * 1024D)) + "MB";
		}
		else {
			return decimalFormat.format(l / (1024D * 1024D * 1024D)) + "GB";
		}
	}

	// 从指定文件夹下获取已下载文档的信息
	public static List<FileInfo> scanDocuments(String folderPath) {
		ArrayList<FileInfo> infoList = new ArrayList<FileInfo>();
		File dir = new File(folderPath);
		File[] files = dir.listFiles();// 文件夹中的文件及子文件夹
		List<FileInfo> fileList = new ArrayList<FileInfo>();
		if ((files != null) && (files.length > 0)) {
			for (int i = 0; i < files.length; ++i) {
				if (files[i].getName().endsWith(".docx")
						|| files[i].getName().endsWith(".doc")
						|| files[i].getName().endsWith(".pdf")
						|| files[i].getName().endsWith(".ppt")
						|| files[i].getName().endsWith(".pptx")
						|| files[i].getName().endsWith(".pps")
						|| files[i].getName().endsWith(".xlsx")
						|| files[i].getName().endsWith(".xls")) {
					FileInfo info = new FileInfo();

					info.setupdateTime(files[i].lastModified());
					info.setresName(files[i].getName());

					info.setresSize(getFormattedFileSize(LatestResourcesFragment.getResourceDirectory() + "/"
							+ files[i].getName()));

					fileList.add(info);
				}
			}
			Collections.sort(fileList, new FileComparator());
			return fileList;
		}
		else {
			return fileList;
		}
	}
	

	/**
	 * Linear search over the full installed-package list, comparing package names exactly; returns
	 * false when none match.
	 */
	public static boolean isPackageInstalled(Context context,
			String packageName) {
		boolean installed = false;
		List<PackageInfo> pinfo = context.getPackageManager()
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		for (PackageInfo pi : pinfo) {
			String packName = pi.packageName;
			if (packageName.equals(packName))
				return true;
		}

		return installed;
	}

	/**
	 * Resets select mode, appends one bean per scanned document, then creates the adapter. It does
	 * not clear localResources first, so it relies on running once, from onActivityCreated, while
	 * the list is still empty.
	 */
	public void loadAndBindAdapter() {
		isSelectMode = false;
		List<FileInfo> infoList = new ArrayList<FileInfo>();
		infoList = scanDocuments(LatestResourcesFragment.getResourceDirectory());

		for (int i = 0; i < infoList.size(); ++i) {
			LocalResourceBean localResourceBean = new LocalResourceBean();
			localResourceBean.setresName(infoList.get(i).getresName());

			// 设置创建时间
			localResourceBean.setcreateTime(formatLastModified(LatestResourcesFragment.getResourceDirectory() + "/"
					+ infoList.get(i).getresName()));

			Logger.debug(TAG, "文件下载时间为：" + formatLastModified(LatestResourcesFragment.getResourceDirectory() + "/"
					+ infoList.get(i).getresName()));
			localResourceBean.setresSize(infoList.get(i).getresSize());
			localResources.add(localResourceBean);
			
		}
		adapter = new LocalResourceAdapter(getActivity(),
				localResources);
		listView.setAdapter(adapter);
		
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		localResources.clear();
		reloadResources();
		adapter.notifyDataSetChanged();
		refreshLayout.onHeaderRefreshComplete();
	}

	/**
	 * Rebuilds beans from a fresh scan and appends them to localResources without touching the
	 * adapter. Callers clear the list before and call notifyDataSetChanged after.
	 */
	public void reloadResources() {
		List<FileInfo> infoList = new ArrayList<FileInfo>();
		infoList = scanDocuments(LatestResourcesFragment.getResourceDirectory());

		for (int i = 0; i < infoList.size(); ++i) {
			LocalResourceBean localResourceBean = new LocalResourceBean();
			localResourceBean.setresName(infoList.get(i).getresName());

			// 设置创建时间
			localResourceBean.setcreateTime(formatLastModified(LatestResourcesFragment.getResourceDirectory() + "/"
					+ infoList.get(i).getresName()));

			Logger.debug(TAG, "文件下载时间为：" + formatLastModified(LatestResourcesFragment.getResourceDirectory() + "/"
					+ infoList.get(i).getresName()));
			localResourceBean.setresSize(infoList.get(i).getresSize());
			localResources.add(localResourceBean);
		}
	}

	public void bindListeners() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		setLocalResButton.setOnClickListener(this);
		selectPlanButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		// In select mode a tap toggles that item's membership. Any tap also drops the select-all
		// state and its button image, even when the item stays selected. Outside select mode the
		// tap opens the document by name.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if (isSelectMode) {
					if (allSelected) {
						/**
						 * 如果全选在就取消全选
						 */
						allSelected = false;
						selectPlanButton
								.setBackgroundResource(R.drawable.choose_up_button);
					}
					if (!selectedResources.contains(localResources
							.get(position))) {
						selectedResources.add(localResources.get(position));
					}
					else {
						selectedResources.remove(localResources.get(position));
					}
					adapter.notifyDataSetChanged();
				} else {
					if (localResources == null || localResources.size() <= 0) {
						return;
					}
					String resName = localResources.get(position)
							.getresName();
					openDocument(resName);
					}
			}
		});
		
	}

	/**
	 * Restores the normal bar and clears all selection state; it does not notify the adapter, so
	 * callers do that afterwards.
	 */
	public void exitSelectMode() {
		selectedResources.clear();
		setBar.setVisibility(View.VISIBLE);
		selectBar.setVisibility(View.GONE);
		selectPlanButton
				.setBackgroundResource(R.drawable.choose_up_button);
		isSelectMode = false;
		allSelected = false;
	}

	/**
	 * 查找viewById
	 */
	public void findViews() {
		listView = (ListView) rootView.findViewById(R.id.lv_myres_list);
		refreshLayout = (PullToRefreshView) rootView
				.findViewById(R.id.refresh_layout);
		selectBar = (RelativeLayout) rootView.findViewById(R.id.rv_myres_select);
		setBar = (RelativeLayout) rootView.findViewById(R.id.rv_myres_set);
		setLocalResButton = (TextView) rootView.findViewById(R.id.tv_setlocalRes);
		selectPlanButton = (ImageView) rootView.findViewById(R.id.iv_select_plan);
		doneButton = (TextView) rootView.findViewById(R.id.tv_done);
		deleteButton = (TextView) rootView.findViewById(R.id.tv_delete);
		downloadSeekBar = (SeekBar) rootView.findViewById(R.id.sb_download_seekbar);
		
	}
	


	/**
	 * Same clear, rescan and notify sequence as the header refresh, finishing the footer state
	 * instead.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		localResources.clear();
		reloadResources();
		adapter.notifyDataSetChanged();
		refreshLayout.onFooterRefreshComplete();
	}
	
	/**
	 * Children are deleted before their directory because File.delete fails on a non-empty
	 * directory. Return values of delete are ignored, so a failed deletion goes unreported.
	 */
	public void deleteRecursively(File file) {
		if (file.isFile()) {// 表示该文件不是文件夹
			file.delete();
		} else if (file.isDirectory()) {
			File[] childFile = file.listFiles();
			
			// 判断该文件夹下是否有文件，如果没有，则直接删除，否则递归删除
			if (childFile == null || childFile.length == 0) {
				file.delete();
				return;
			}
			// 如果文件夹下有文件，则递归删除该文件夹
			for (int i = 0; i < childFile.length; i++) {
				deleteRecursively(childFile[i]);
			}
			file.delete();
		}
	}

	/**
	 * Paths are built from each bean's name in the resource directory. Missing entries are logged
	 * and skipped, and nothing is removed from localResources here; the caller rescans afterwards.
	 */
	public void deleteResources(List<LocalResourceBean> selects) {
		for (int i = 0; i < selects.size(); ++i) {
			File file = new File(LatestResourcesFragment.getResourceDirectory() + "/" + selects.get(i).getresName());
			if (file.exists()) {
				deleteRecursively(file);
				Logger.debug(TAG, "删除成功！");
			}
			else {
				Logger.debug(TAG, "文件夹不存在！");
				continue;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findViews();
		loadAndBindAdapter();
		bindListeners();
	}

	@Override
	public void onCancel() {
		super.onCancel();
		stopRefreshing();
	}

	@Override
	public void onClick(View v) {
		// Entering select mode only happens when there is at least one resource. Select-all fills
		// selectedResources for indexes up to adapter.getCount(), which assumes the adapter has as
		// many rows as localResources. Delete asks for confirmation first, and toasts instead when
		// nothing is selected.
		switch (v.getId()) {
			case R.id.tv_setlocalRes:// 进入选择模式
				if (localResources != null && localResources.size() > 0) {
					selectedResources.clear();
					setBar.setVisibility(View.GONE);
					selectBar.setVisibility(View.VISIBLE);
					isSelectMode = true;
					adapter.notifyDataSetChanged();
				}
				break;
			case R.id.iv_select_plan:// 全选
				allSelected = !allSelected;
				if (allSelected) {
					selectedResources.clear();
					selectPlanButton.setBackgroundResource(R.drawable.choose_down_button);
					for (int i = 0; i < adapter.getCount(); ++i) {
						selectedResources.add(localResources.get(i));
					}
					adapter.notifyDataSetChanged();
				}
				else {
					selectPlanButton.setBackgroundResource(R.drawable.choose_up_button);
					selectedResources.clear();
					adapter.notifyDataSetChanged();
				}
				break;

			case R.id.tv_done:// 完成
				exitSelectMode();
				adapter.notifyDataSetChanged();
				break;
			case R.id.tv_delete:// 删除选中资源
				if (selectedResources == null || selectedResources.size() <= 0) {
					Toast.makeText(getActivity(), "请选择要删除的文件", Toast.LENGTH_SHORT).show();
					return;
				}

				new AlertDialog.Builder(getActivity())
						.setTitle("提示")
						.setMessage("是否要删除所选文件？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
												@Override
		                        public void onClick(DialogInterface dialog, int which) {
									// Files are deleted before the selection is cleared, because
									// deleteResources reads selectedResources; afterwards the list
									// is rescanned so deleted files disappear.
									deleteResources(selectedResources);
									selectedResources.clear();
									exitSelectMode();
									localResources.clear();
									reloadResources();
									adapter.notifyDataSetChanged();
								}
		                    }
						)
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			                        @Override
			                        public void onClick(DialogInterface dialog, int which) {

			                                return;

			                        }

			                })
						.show();
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to its
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_myresources_list, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		localResources.clear();
		reloadResources();
		adapter.notifyDataSetChanged();
	}

}
