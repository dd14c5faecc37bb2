/*
 * Lists the office documents found in a shared resource folder, with each one's name,
 * last-modified date and readable size, and lets the user open them, select several at once and
 * delete them. getResourceFiles scans and filters the folder and sorts the result, and
 * loadResources or reloadResources turn each FileInfo into a LocalResourceBean in the resources
 * list behind the adapter. A tapped row either toggles its selection, while selecting is true, or
 * opens the file in an external viewer app; if that app is missing, the user is offered a download
 * and install of it. The flags selecting and deleted and the list selectedResources are public
 * static, so code outside this class can read them. onActivityCreated runs initViews before
 * loadResources and setListener because both use the views that initViews finds.
 */
package com.jd.mrd.jdhelp.site.resources.fragment;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpRequestSetting;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.resources.adapter.MyResourcesAdapter;
import com.jd.mrd.jdhelp.site.resources.bean.FileComparator;
import com.jd.mrd.jdhelp.site.resources.bean.FileInfo;
import com.jd.mrd.jdhelp.site.resources.bean.LocalResourceBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 本地资源fragment
 */
public class MyResourcesFragment extends BaseFragment implements View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	/**
	 * 日志打印
	 */
	private static String logTag = "MyResourcesFragment";

	/**
	 * Set in onCreateView; every findViewById in initViews goes through it, so initViews works
	 * only after onCreateView has run.
	 */
	private View rootView;

	/**
	 * 资源列表
	 */
	private ListView listView;

	/**
	 * 上下拉动刷新控件
	 */
	private PullToRefreshView refreshLayout;

	/**
	 * 手机本地资源adapter
	 */
	private MyResourcesAdapter adapter;
	/**
	 * 多选状态
	 */
	private RelativeLayout selectLayout;
	/**
	 * 普通状态
	 */
	private RelativeLayout settingLayout;
	/**
	 * 选择
	 */
	private TextView setButton;
	/**
	 * 全选
	 */
	private ImageView selectPlan;
	/**
	 * 完成
	 */
	private TextView doneButton;
	/**
	 * 删除
	 */
	private TextView deleteButton;

	/** 是否删除了文件的标识符 **/
	public static Boolean deleted = false;

	/** 是否点击了多选按钮的标识符 **/
	public static Boolean selecting = false;

	/** 主线程Handler **/
	private Handler handler = new Handler();

	/** 文件列表 **/
	private ArrayList<LocalResourceBean> resources = new ArrayList<LocalResourceBean>();

	/** 是否全选 **/
	private Boolean allSelected = false;

	/** 选中的列表 **/
	public static ArrayList<LocalResourceBean> selectedResources = new ArrayList<LocalResourceBean>();
	/** 下载进度 **/
	private SeekBar downloadSeekBar;

	/**
	 * Static, so it is shared by every instance. The download's onStart sets it to true and
	 * onSuccess or onError set it back to false; while it is true, openFile refuses to open
	 * anything.
	 */
	private static boolean isDownloading = false;

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void initView(Bundle savedInstanceState) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_myresources_list, container, false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 初始化用户控件
		this.initViews();

		// 加载页面资源数据
		this.loadResources();

		// 设置监听
		this.setListener();

	}

	public void initViews() {

		listView = (ListView) rootView.findViewById(R.id.lv_myres_list);
		refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);

		selectLayout = (RelativeLayout) rootView.findViewById(R.id.rv_myres_select);
		settingLayout = (RelativeLayout) rootView.findViewById(R.id.rv_myres_set);
		setButton = (TextView) rootView.findViewById(R.id.tv_setlocalRes);
		selectPlan = (ImageView) rootView.findViewById(R.id.iv_select_plan);

		doneButton = (TextView) rootView.findViewById(R.id.tv_done);
		deleteButton = (TextView) rootView.findViewById(R.id.tv_delete);
		downloadSeekBar = (SeekBar) rootView.findViewById(R.id.sb_download_seekbar);
	}

	/**
	 * The only place the adapter is created, so refresh, onResume and both pull handlers depend on
	 * this having run. It leaves selection mode and appends one bean per file to resources without
	 * clearing that list first.
	 */
	public void loadResources() {
		selecting = false;
		List<FileInfo> infos = new ArrayList<FileInfo>();
		infos = getResourceFiles(LatestResourcesFragment.getJdCooDir());

		for (int i = 0; i < infos.size(); i++) {
			LocalResourceBean localresource = new LocalResourceBean();
			localresource.setresName(infos.get(i).getresName());
			// The date comes from formatDate re-reading the file's lastModified, not from the
			// updateTime stored in FileInfo.
			localresource.setcreateTime(formatDate(LatestResourcesFragment.getJdCooDir() + "/"
					+ infos.get(i).getresName()));

			JDLog.debug(logTag,
					"文件下载时间为："
							+ formatDate(LatestResourcesFragment.getJdCooDir() + "/"
									+ infos.get(i).getresName()));
			localresource.setresSize(infos.get(i).getresSize());
			resources.add(localresource);
		}

		// The adapter wraps this same resources list; later code changes the list in place and
		// calls notifyDataSetChanged instead of building a new adapter.
		adapter = new MyResourcesAdapter(mActivity, resources);
		listView.setAdapter(adapter);

	}

	/**
	 * 加载资源
	 */
	public void reloadResources() {
		// Does the same conversion as loadResources but keeps the existing adapter and the
		// selecting flag. Callers clear resources first and notify the adapter afterwards.
		List<FileInfo> infos = new ArrayList<FileInfo>();
		infos = getResourceFiles(LatestResourcesFragment.getJdCooDir());
		for (int i = 0; i < infos.size(); i++) {
			LocalResourceBean localresource = new LocalResourceBean();
			localresource.setresName(infos.get(i).getresName());
			localresource.setcreateTime(formatDate(LatestResourcesFragment.getJdCooDir() + "/"
					+ infos.get(i).getresName()));
			JDLog.debug(logTag,
					"文件下载时间为："
							+ formatDate(LatestResourcesFragment.getJdCooDir() + "/"
									+ infos.get(i).getresName()));
			localresource.setresSize(infos.get(i).getresSize());
			resources.add(localresource);
		}
	}

	@Override
	public void setListener() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		setButton.setOnClickListener(this);
		selectPlan.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		// Item点击监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's current checkbox state decides the toggle. For example, tapping an
				// unchecked row at position 2 adds resources.get(2) to selectedResources and then
				// checks the box. Removal uses ArrayList.remove(Object), which matches by equals.
				if (selecting) {
					CheckBox checkbox = (CheckBox) view.findViewById(R.id.cb_myres);
					boolean checked = checkbox.isChecked();
					if (!checked) {
						selectedResources.add(resources.get(position));
					} else {
						selectedResources.remove(resources.get(position));
					}
					checkbox.setChecked(!checked);
					adapter.notifyDataSetChanged();
				} else {
					openFile(LatestResourcesFragment.getJdCooDir() + "/"
							+ resources.get(position).getresName());
				}
			}
		});
	}

	/**
	 * 获取文件夹内的文档文件，并排序
	 */
	public static List<FileInfo> getResourceFiles(String path) {
		// listFiles returns null when the path is not a readable directory; in that case, or when
		// the folder is empty, an empty list is returned unsorted.
		File[] strs = new File(path).listFiles();
		List<FileInfo> infos = new ArrayList<FileInfo>();
		// 循环遍历文件
		if (null != strs && strs.length > 0) {
			for (int i = 0; i < strs.length; i++) {
				String s = strs[i].getName();
				// The suffix match is case-sensitive, so a name such as "A.PDF" is skipped.
				// Directories are not excluded, and getFileSize sums a matching directory's
				// contents.
				if (s.endsWith(".docx") || s.endsWith(".doc") || s.endsWith(".pdf")
						|| s.endsWith(".ppt") || s.endsWith(".pptx") || s.endsWith(".pps")
						|| s.endsWith(".xlsx") || s.endsWith(".xls")) {
					FileInfo info = new FileInfo();
					info.setupdateTime(strs[i].lastModified());
					info.setresName(strs[i].getName());
					info.setresSize(getFileSize(LatestResourcesFragment.getJdCooDir() + "/"
							+ strs[i].getName()));
					infos.add(info);
				}
			}
			// The order of the list, and so of the rows, is whatever FileComparator defines.
			Collections.sort(infos, new FileComparator());
		}
		return infos;
	}

	/**
	 * Directories are sized recursively and files singly. Any exception from either path is logged
	 * and reported as size 0, which formats as "0B".
	 */
	public static String getFileSize(String path) {
		File f = new File(path);
		long size = -1;
		try {
			if (f.isDirectory()) {
				size = getDirSize(f);
			} else {
				size = getSingleFileSize(f);
			}
		} catch (Exception e) {
			e.printStackTrace();
			JDLog.debug(logTag, "获取文件大小失败!");
			size = 0;
		}
		return formatSize(size);
	}

	/**
	 * 转换文件大小
	 */
	private static String formatSize(long fileS) {
		String fileSizeString = "";
		// "#.00" always gives two decimals. For example, 512 gives "512.00B", 1536 / 1024 = 1.5
		// gives "1.50KB", and 3145728 / 1048576 = 3 gives "3.00MB".
		DecimalFormat df = new DecimalFormat("#.00");
		// Zero is handled first because "#.00" would format 0 as ".00".
		if (fileS == 0) {
			return "0B";
		}
		if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "KB";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	/**
	 * @Title: isPackageInstalled
	 * @Description: 通过包名判断是否存在该应用
	 * @param context
	 * @param packageName
	 * @return boolean
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		// 拿到PackageManager
		PackageManager packageManager = context.getPackageManager();
		// 获取到所有已安装的包信息 传递的是获取的过滤条件
		List<PackageInfo> installedPackages = packageManager
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);

		// A linear scan comparing package names exactly; the GET_PERMISSIONS flag only adds
		// permission data that this loop ignores.
		for (PackageInfo info : installedPackages) {
			// 是否相同
			if (packageName.equals(info.packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 用WPS打开文件
	 * 
	 * @param path 文件路径
	 */
	private void openWithWps(final String path) {
		// Posted to the main-thread handler because it hides the progress bar and starts an
		// activity. The extras in the bundle are read by the viewer app and ask it to open in read
		// mode.
		handler.post(new Runnable() {
			@Override
			public void run() {
				downloadSeekBar.setVisibility(View.INVISIBLE);
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				intent.setAction(Intent.ACTION_VIEW);
				// This targets an explicit component, so if it cannot be resolved, startActivity
				// throws and the catch shows the failure toast.
				intent.setClassName("cn.wps.moffice_eng",
						"cn.wps.moffice.documentmanager.PreStartActivity2");
				intent.setData(Uri.fromFile(new File(path)));
				Bundle bundle = new Bundle();
				bundle.putString("OpenMode", "ReadMode");
				bundle.putBoolean("SendSaveBroad", false);
				bundle.putBoolean("SendCloseBroad", false);
				bundle.putBoolean("ClearBuffer", false);
				bundle.putBoolean("ClearTrace", false);
				bundle.putBoolean("ClearFile", false);
				bundle.putBoolean("AutoJump", false);
				bundle.putString("ThirdPackage", mActivity.getPackageName());
				bundle.putString("SavePath", "");
				bundle.putBoolean("CacheFileInvisible", false);
				bundle.putBoolean("EnterReviseMode", false);
				intent.putExtras(bundle);
				try {
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mActivity, "打开文件失败！", Toast.LENGTH_LONG).show();
				}
			}

		});
	}

	private void openFile(String path) {
		// Blocks all opening while the viewer app is downloading, so the install dialog cannot be
		// triggered twice.
		if (isDownloading) {
			Toast.makeText(mActivity, "正在下载wps软件，请稍候！", Toast.LENGTH_LONG).show();
			return;

		}
		// Choosing cancel does nothing, and after an install the file is not reopened; the user
		// has to tap the row again.
		if (isPackageInstalled(mActivity, "cn.wps.moffice_eng")) {
			openWithWps(path);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("下载安装提示");
			builder.setMessage("需要下载安装WPS才能查看说明书，是否下载安装WPS？");
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					downloadWps();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
		}
	}

	private void downloadWps() {
		// A download request whose listener drives the progress bar and the isDownloading flag. On
		// success, the response content is treated as the local path of the downloaded package
		// file.
		HttpRequestSetting setting = new HttpRequestSetting("https://mo.wps.cn/dl/?v=cn00563", false,
				new JDHttpRequest.IHttpTaskListener() {
					@Override
					public void onSuccess(HttpResponse httpResponse) {
						// The flag is cleared before the content check, so an empty response still
						// unblocks openFile.
						isDownloading = false;
						if (httpResponse.getContent() != null
								&& httpResponse.getContent().length() > 0) {
							final String content = httpResponse.getContent();
							handler.post(new Runnable() {
								@Override
								public void run() {
									downloadSeekBar.setVisibility(View.INVISIBLE);
									// Hands the downloaded package file to the system installer by
									// MIME type; if no activity can take it, a failure toast is
									// shown.
									Intent intent = new Intent("android.intent.action.VIEW");
									intent.setDataAndType(
											Uri.fromFile(new File(content)),
											"application/vnd.android.package-archive");
									try {
										startActivity(intent);
									} catch (Exception e) {
										Toast.makeText(mActivity, "安装WPS失败！", Toast.LENGTH_LONG).show();
									}
								}
							});

						}

					}

					@Override
					public void onStart() {
						// Sets the flag that openFile checks; the posted runnable has an empty
						// body.
						isDownloading = true;
						handler.post(new Runnable() {
							@Override
							public void run() {
							}
						});
					}

					@Override
					public void onProgress(final int progress, int code, int size) {
						// The raw progress value goes straight into the seek bar, so its meaning
						// depends on the bar's max set in the layout.
						handler.post(new Runnable() {
							@Override
							public void run() {
								downloadSeekBar.setVisibility(View.VISIBLE);
								downloadSeekBar.setProgress(progress);
							}
						});
					}

					@Override
					public void onError(final HttpError httpError) {
						isDownloading = false;
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(mActivity, httpError.getMessage(), Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
		// The request is configured as a high-priority file download under this name and only then
		// dispatched.
		setting.setTag("moffice_cn00563.apk");
		setting.setFileName("moffice_cn00563.apk");
		setting.setType(HttpRequestSetting.TYPE.DOWNLOAD);
		setting.setPriority(HttpRequestSetting.PRIORITY.HIGH);
		JDHttpRequest.dispatch(setting);
	}

	/**
	 * 获得文件的时间
	 * 
	 * @param path
	 *            文件路径
	 * @return String, 返回文件的时间
	 */
	private String formatDate(String path) {
		File f = new File(path);
		long lastModifiedTime = f.lastModified();
		// File.lastModified returns 0 for a missing file, so such a file shows the epoch date in
		// the device time zone, for example 1970/01/01 under UTC.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date date = new Date(lastModifiedTime);
		return formatter.format(date);
	}

	/**
	 * 取得指定文件的大小，文件不存在时创建空文件
	 * 
	 * @param f 指定文件
	 * @throws IOException
	 */
	private static long getSingleFileSize(File f) throws IOException {
		long size = 0;
		// Opening the stream throws if the file cannot be read, and getFileSize's catch turns that
		// into "0B". The size itself comes from File.length.
		if (f.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(f);
			size = f.length();
			fis.close();
		} else {
			// A missing file is created empty and counted as 0 bytes.
			f.createNewFile();
			JDLog.debug(logTag, "文件不存在!");
		}
		return size;
	}

	/**
	 * 递归计算文件夹的大小
	 */
	private static long getDirSize(File file) throws IOException {
		long size = 0;
		// Adds up the sizes of all nested files by recursing into each subdirectory.
		File flist[] = file.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getDirSize(flist[i]);
			} else {
				size = size + getSingleFileSize(flist[i]);
			}
		}
		return size;
	}

	/**
	 * 上拉刷新
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pulling up does the same full rescan as pulling down; nothing is paged.
		resources.clear();
		reloadResources();
		adapter.notifyDataSetChanged();
		refreshLayout.onFooterRefreshComplete();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		resources.clear();
		reloadResources();
		adapter.notifyDataSetChanged();
		refreshLayout.onHeaderRefreshComplete();
	}

	/**
	 * Returns to the normal toolbar, clears the selection and resets the select-all icon. It does
	 * not notify the adapter, so callers do that.
	 */
	public void resetSelection() {
		selectedResources.clear();
		settingLayout.setVisibility(View.VISIBLE);
		selectLayout.setVisibility(View.GONE);
		selectPlan.setBackgroundResource(R.drawable.choose_up_button);
		selecting = false;
		allSelected = false;
	}

	@Override
	public void onClick(View v) {

		if (R.id.tv_setlocalRes == v.getId()) {
			// Selection mode is entered only when there is at least one row.
			if (resources != null) {
				if (resources.size() > 0) {
					selectedResources.clear();
					settingLayout.setVisibility(View.GONE);
					selectLayout.setVisibility(View.VISIBLE);
					selecting = true;
					adapter.notifyDataSetChanged();
				}
			}
		} else if (R.id.iv_select_plan == v.getId()) {
			// Each tap flips between selecting every row and selecting none; rows are taken from
			// resources by index, up to adapter.getCount().
			allSelected = !allSelected;
			if (allSelected) {
				selectedResources.clear();
				selectPlan.setBackgroundResource(R.drawable.choose_down_button);
				for (int i = 0; i < adapter.getCount(); i++) {
					selectedResources.add(resources.get(i));
				}
				adapter.notifyDataSetChanged();
			} else {
				selectPlan.setBackgroundResource(R.drawable.choose_up_button);

				selectedResources.clear();

				adapter.notifyDataSetChanged();
			}
		} else if (R.id.tv_done == v.getId()) {
			resetSelection();
			adapter.notifyDataSetChanged();
		} else if (R.id.tv_delete == v.getId()) {
			if (selectedResources != null && selectedResources.size() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle("提示").setMessage("是否要删除所选文件？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The order matters: the files are deleted, then removed from
								// resources, and only then does resetSelection clear
								// selectedResources, which the removal loop iterates. deleted is
								// left true so that code outside can detect the change.
								deleteResources(selectedResources);
								deleted = true;
								for (int i = 0; i < selectedResources.size(); i++) {
									resources.remove(selectedResources.get(i));
								}
								resetSelection();
								adapter.notifyDataSetChanged();
								Toast.makeText(mActivity, "删除文件成功！", Toast.LENGTH_LONG).show();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int arg1) {

							}
						}).show();

			} else {
				Toast.makeText(mActivity, "请选择要删除的文件", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 递归删除文件
	 * 
	 * @param file 要删除的文件或文件夹
	 */
	public void deleteFile(File file) {
		// Deletes depth-first, removing children before their directory, because File.delete does
		// not remove a non-empty directory.
		if (file.isFile()) {
			file.delete();
			return;
		}

		if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}

			for (int i = 0; i < childFiles.length; i++) {
				deleteFile(childFiles[i]);
			}
			file.delete();
		}
	}

	/**
	 * 删除选中的资源文件，不存在的文件跳过
	 * 
	 * @param source 要删除的资源列表
	 */
	public void deleteResources(List<LocalResourceBean> source) {
		for (int i = 0; i < source.size(); i++) {
			File file = new File(LatestResourcesFragment.getJdCooDir() + "/"
					+ source.get(i).getresName());
			// Entries whose file is already gone are skipped, so a stale selection does not stop
			// the loop.
			if (!file.exists()) {
				JDLog.debug(logTag, "文件夹不存在！");
				continue;
			} else {
				deleteFile(file);
				JDLog.debug(logTag, "删除成功！");
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * 重新读取本地资源文件列表；界面尚未创建时不做任何事
	 */
	public void refresh() {
		// The adapter is null until onActivityCreated has run, so a call made before the view
		// exists returns without touching the list.
		if (adapter == null) {
			return;
		}
		resources.clear();
		reloadResources();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rescans the folder on every resume so the list shows files added or removed since the
		// fragment was last visible; this relies on onActivityCreated having created the adapter
		// first.
		resources.clear();
		reloadResources();
		adapter.notifyDataSetChanged();

	}

}
