/*
 * Lists recycling box batches ten to a page. Pulling down reloads page 1, pulling up loads the
 * next page, and typing with Enter, scanning or clearing the search field reloads page 1 filtered
 * by batch code. Replies come back through onSuccessCallBack and are told apart by tag: list
 * replies replace or extend recyclingBoxes according to pageNum, and face-info replies print one
 * label. A row's print button looks up that batch's face info by row position, and the reply then
 * prints it. pageNum must be set before loadRecyclingBoxes, since both the request and the reply
 * handler read it.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jd.etms.vos.dto.PageDto;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.adapter.RecyclingBoxListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.RecyclingBoxDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.RecyclingBoxListPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.request.RecyclingRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.print.RecyclingBoxPrintLabel;
import com.jd.mrd.jdhelp.deliveryfleet.view.EditTextWithDelAndScan;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.printlib.printer.PrintHelper;
import com.jd.mrd.printlib.printer.SimplePrintCallback;
import com.jd.mrd.scan.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class RecyclingBoxListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, RecyclingBoxListAdapter.InnerItemOnclickListener, EditTextWithDelAndScan.EditScanInter,IHttpCallBack {

	private View rootView;
	private ListView listView;
	private RecyclingBoxListAdapter adapter;

	/**
	 * Null until the first list reply, so the adapter starts empty; it then holds the same list
	 * the adapter shows.
	 */
	private List<RecyclingBoxDto> recyclingBoxes;
	/**
	 * One-based page index: reset to 1 before a fresh query and raised by one for each pull-up.
	 */
	private int pageNum = 1;
	private int pageSize = 10;

	private RecyclingBoxListPageDto pageDto;

	private Button startButton;
	private EditTextWithDelAndScan searchEdit;
	private PullToRefreshView refreshLayout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(
				R.layout.fleet_activity_recyclingbox_list, null);
		setContentView(rootView);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBarTitel("清流箱回收");
		setBackBtn();
		searchEdit = (EditTextWithDelAndScan) findViewById(R.id.et_del_scan);
		searchEdit.setScanInter(this);
		listView = (ListView) findViewById(R.id.lv_recyclingbox_list);
		startButton = (Button) findViewById(R.id.btn_start_recycling);
		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		adapter = new RecyclingBoxListAdapter(this, recyclingBoxes);
		adapter.setItemClickListener(this);
		listView.setAdapter(adapter);

		// The first load uses an empty batch code, the same value that refreshes and onClear send.
		loadRecyclingBoxes("");

	}

	public void setListener() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);

		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(RecyclingBoxListActivity.this, ScanRecyLingBoxNumber.class);
				startActivity(intent);
			}
		});

		searchEdit.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only on ACTION_UP runs one query per Enter press; returning false lets
				// the view still handle the key.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					// Empty input shows a toast and sends no request.
					if(TextUtils.isEmpty(searchEdit.getText())) {
						toast("请输入批次号!", 1);
						return false;
					}
					pageNum = 1;
					loadRecyclingBoxes(String.valueOf(searchEdit.getText()));
				}
				return false;
			}
		});
	}

	/**
	 * 扫描
	 */
	@Override
	public void onScan() {
		Intent intent = new Intent(this, CaptureActivity.class);
		// Request code 136 is matched in onActivityResult to take the scanned code.
		startActivityForResult(intent, 136);
	}
	
	/**
	 * 清空
	 */
	@Override
	public void onClear() {
		pageNum = 1;
		loadRecyclingBoxes("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 136 && resultCode == RESULT_OK) {
			// Reads the "result" extra; on RESULT_OK, data is expected to be non-null.
			String barCode = data.getExtras().getString("result");
			searchEdit.setText(barCode);
			pageNum = 1;
			loadRecyclingBoxes(barCode);
		}
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		// endsWith matches the tags set in RecyclingRequestControl.
		if (tag.endsWith("getRecyclingBoxList")) {
			CommonDto data = (CommonDto) result;
			try {
				pageDto = MyJSONUtil.parseObject(data.getData(), RecyclingBoxListPageDto.class);
				// Page 1 replaces the list; later pages append, for example page 2 adds rows 11 to
				// 20.
				if (pageNum == 1) {
					recyclingBoxes = pageDto.getResult();
				} else {
					List<RecyclingBoxDto> moresList = pageDto.getResult();
					recyclingBoxes.addAll(moresList);
				}
				adapter.setRecyclingBoxes(recyclingBoxes);
				adapter.notifyDataSetChanged();

				finishRefreshing();
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		else if(tag.endsWith("getRecyclingBoxFaceInfo")) {
			CommonDto data = (CommonDto) result;
			try {
				RecyclingBoxDto recyclingBox = JSON.parseObject(data.getData(), RecyclingBoxDto.class);
				// A null parse result prints nothing and shows no message.
				if(recyclingBox != null) {
					printRecyclingBox(recyclingBox);
				}
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	/**
	 * 
	 * @Description: 加载清流箱批次信息
	 * @param batchCode
	 */
	private void loadRecyclingBoxes(String batchCode) {
		RecyclingBoxDto boxDto = new RecyclingBoxDto();
		PageDto<RecyclingBoxDto> pageDto = new PageDto<>();
		boxDto.setBatchCode(batchCode);
		pageDto.setPageSize(this.pageSize);
		pageDto.setCurrentPage(this.pageNum);
		RecyclingRequestControl.queryRecyclingBoxList(this, this, boxDto, pageDto);
	}

	/**
	 * 
	 * @Description: 补打清流箱标签
	 * @param boxDto
	 */
	private void printRecyclingBox(RecyclingBoxDto boxDto) {
		// When the printer is not ready, the method returns without printing or a toast.
		if (!PrintHelper.isPrinterReady(RecyclingBoxListActivity.this)) {
			return;
		}
		// PrintHelper.print takes a list, so the single box is wrapped in one.
		List<RecyclingBoxDto> printList = new ArrayList<>();
		printList.add(boxDto);
		PrintHelper.print(RecyclingBoxListActivity.this, new RecyclingBoxPrintLabel(), printList,
				new SimplePrintCallback() {
			@Override
			public void onPrintSuccess() {
				toast("打印成功", Toast.LENGTH_SHORT);
			}

			@Override
			public void onPrintFailure(String reason, int printStage) {
				toast("打印失败 - " + reason, Toast.LENGTH_SHORT);
			}
		});
	}

	/**
	 * Ends only the indicator that is active, so one method serves both header and footer
	 * refreshes.
	 */
	private void finishRefreshing() {
		if (refreshLayout.isHeaderRefreshing())
			refreshLayout.onHeaderRefreshComplete();
		if (refreshLayout.isFooterRefreshing())
			refreshLayout.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNum = 1;
		// Refreshes send an empty batch code, whatever text searchEdit holds.
		loadRecyclingBoxes("");
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The increment happens before the request, so the reply sees pageNum above 1 and appends.
		pageNum++;
		loadRecyclingBoxes("");
	}

	/**
	 * 点击打印按钮，查询该批次信息后打印
	 */
	@Override
	public void itemClick(View v) {
		// The tag is the row position set in the adapter's getView, and it indexes the same list
		// the adapter shows.
		int index = (Integer) v.getTag();
		RecyclingBoxDto boxDto = new RecyclingBoxDto();
		boxDto.setBatchCode(recyclingBoxes.get(index).getBatchCode());
		// Only the batch code is sent; the reply is printed in onSuccessCallBack's face-info
		// branch.
		RecyclingRequestControl.queryRecyclingBoxFaceInfo(this, this, boxDto);
	}

}
