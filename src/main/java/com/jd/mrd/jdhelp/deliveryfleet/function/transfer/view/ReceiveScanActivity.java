/*
 * Runs the parcel-receiving scan screen for a vehicle transfer: it reads the transfer item and the
 * receiving vehicle number from the intent, then loads the scanned and waiting parcel lists from
 * the server. Each barcode, whether decoded by the camera or typed in, is checked against the
 * scanned list and sent as a change-car scan; a success moves it from the waiting list to the
 * scanned list and refreshes the visible tab list and the tab counts. After each decode or server
 * answer, the camera preview is restarted through the inherited handler, but only while scanning
 * is enabled. Confirming sends a finish request and closes the screen on success, failure or
 * error.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.dispatchCar.adapter.ScanCodeListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.CargoScanStatisticsResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter.ScanAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransferResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.request.TransferRequest;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DensityUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;
import com.jd.mrd.scan.camera.CameraManager;
import com.jd.mrd.scan.result.ResultHandler;
import com.jd.mrd.scan.result.ResultHandlerFactory;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Barcodes reported through the SelectBarcodeInter callbacks are collected in mSelectBarcodeList.
 */
public class ReceiveScanActivity extends CaptureActivity implements ScanCodeListAdapter.SelectBarcodeInter {

	/**
	 * Holds the selected tab position: 0 shows scannedCargos and 1 shows waitingForScanCargos, as
	 * chosen in freshList.
	 */
	private int currentType = 0;

	/**
	 * While false, handleDecode drops every decode and continueScan posts no restart, so the
	 * camera stays paused in manual-input mode.
	 */
	private boolean enableScan = true;
	private RecyclerView recycle_list;
	private RelativeLayout layout_content;
	private TrackEnterView view_track_enter;
	private View view_confirm;
	private LinearLayout lv_bar_titel_back;
	private TextView tv_bar_titel_titel;
	private TextView tv_driver_num;
	private TextView tv_driver_name;
	private CheckBox check_flashlight;
	private CheckBox check_changeinput;
	private RelativeLayout layout_hide_scan_area;
	private TabLayout mTabLayout;
	private TabLayout.Tab scannedTab;
	private TabLayout.Tab waitingScanTab;

	private ScanAdapter adapter;
	/**
	 * The same list instance is handed to ScanAdapter, so freshList clears and refills it in place
	 * rather than replacing the reference.
	 */
	private List<String> mTransList = new ArrayList<String>();
	/**
	 * Stays null until the statistics reply arrives or the first scan succeeds; every reader
	 * treats null as empty.
	 */
	private ArrayList<String> scannedCargos;
	private ArrayList<String> waitingForScanCargos;

	private List<String> mSelectBarcodeList = new ArrayList<String>();

	private TextView tv_confirm_total;
	public final String TAG = getClass().getSimpleName();
	/**
	 * Fraction of the window height used for the framing rect; onWindowFocusChanged reuses it to
	 * place the content below the viewfinder. With a 1920 px window the offset is (int) 537.6 +
	 * 150 = 687 px.
	 */
	private float viewFinderHeightPercent = ((float) 0.28);
	private float viewFinderWidthPercent = ((float) 1.0);
	private int viewFinderRectMarginTop = 150;

	/**
	 * Set in onResume and read in onWindowFocusChanged to size the layout around the viewfinder.
	 */
	private int windowHeight;
	private CameraManager mCameraManager = null;

	private TransWorkItemTransferSimpleDto entity;
	private String receiverVehicleNumber;
	private String sendVehicleNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_activity_receive_scan);
		initData();
		initView();
		initTab();
		setListener();
	}

	/**
	 * The driver number shows sendVehicleNumber, which stays null when the intent carried no
	 * transfer item.
	 */
	public void initView() {
		lv_bar_titel_back = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
		tv_bar_titel_titel = (TextView) findViewById(R.id.tv_bar_titel_titel);
		tv_bar_titel_titel.setText("扫描包裹接收");
		tv_driver_num = (TextView) findViewById(R.id.tv_driver_num);
		tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);
		check_flashlight = (CheckBox) findViewById(R.id.check_flashlight);
		check_changeinput = (CheckBox) findViewById(R.id.check_changeinput);
		layout_content = (RelativeLayout) findViewById(R.id.layout_content);
		layout_hide_scan_area = (RelativeLayout) findViewById(R.id.layout_hide_scan_area);
		recycle_list = (RecyclerView) findViewById(R.id.recycle_list);
		view_track_enter = (TrackEnterView) findViewById(R.id.view_track_enter);
		view_confirm = findViewById(R.id.view_confirm);

		recycle_list.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ScanAdapter(this, mTransList);
		recycle_list.setAdapter(adapter);

		tv_driver_num.setText(sendVehicleNumber);
		if(entity!=null){
			tv_driver_name.setText(entity.oldDriverName);
		}

	}

	/**
	 * sendVehicleNumber is copied from the transfer item only when that extra is present.
	 */
	public void initData() {
		entity = (TransWorkItemTransferSimpleDto) getIntent().getSerializableExtra("TransWorkItemTransferSimpleDto");
		receiverVehicleNumber = getIntent().getStringExtra("VehicleNumber");
		if(entity!=null)
		sendVehicleNumber = entity.oldVehicleNumber;
	}

	/**
	 * Both tabs start at (0) because the lists are still null here; the statistics request fills
	 * in the real counts later.
	 */
	private void initTab(){
		mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
		scannedTab = mTabLayout.newTab();
		scannedTab.setText(String.format("已扫描(%d)", scannedCargos == null ? 0 : scannedCargos.size()));
		mTabLayout.addTab(scannedTab);
		waitingScanTab = mTabLayout.newTab();
		waitingScanTab.setText(String.format("待扫描(%d)", waitingForScanCargos == null ? 0 : waitingForScanCargos.size()));
		mTabLayout.addTab(waitingScanTab);
		getCargoScanStatistics();
	}

	public void setListener() {

		lv_bar_titel_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing scanned the screen closes at once; otherwise the user confirms
				// against the count of received parcels.
				if (scannedCargos == null || scannedCargos.isEmpty()) {
					finish();
				} else {
					String message = "已接收" + scannedCargos.size() + "个包裹，是否结束？";
					CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(ReceiveScanActivity.this).setMessage(message);
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		});

		// Selecting a tab stores its position and refills the shared list from the matching
		// source.
		mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				currentType = tab.getPosition();
				freshList();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// Typed codes pass the same duplicate check as camera decodes, and the field is cleared
		// whether or not the code was sent.
		view_track_enter.setListener(new IVehicleEnterListener() {
			@Override
			public void onScanListener() {
				setEnableScan(true);

			}

			@Override
			public void onInputListener(String s) {
				if (isValidBarcode(s)) {
					doCarLoadScan(s);
				}
				view_track_enter.setEditText("");
			}
		});

		// 闪光灯开关
		check_flashlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getCameraManager().setTorch(isChecked);

			}
		});

		// Both checking and unchecking switch to manual input; scanning resumes only through the
		// track view's scan callback.
		check_changeinput.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setEnableScan(false);

			}
		});

		view_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String message = "是否确认完成接收该任务？";
				CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(ReceiveScanActivity.this).setMessage(message);
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						doCarLoadComplete();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();

			}
		});

	}

	/**
	 * 刷新数据
	 */
	private void freshList() {
		// Any other position leaves the list unchanged.
		if (currentType == 0) {
			mTransList.clear();
			if (scannedCargos != null) {
				mTransList.addAll(scannedCargos);
			}
		} else if (currentType == 1) {
			mTransList.clear();
			if (waitingForScanCargos != null) {
				mTransList.addAll(waitingForScanCargos);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Counts use the same null-as-zero rule as initTab.
	 */
	private void freshTabTitle(){
		scannedTab.setText(String.format("已扫描(%d)", scannedCargos == null ? 0 : scannedCargos.size()));
		waitingScanTab.setText(String.format("待扫描(%d)", waitingForScanCargos == null ? 0 : waitingForScanCargos.size()));
	}

	@Override
	public void handleDecode(Result result, Bitmap barcode, float scaleFactor) {
		if (!enableScan) {
			return;
		}
		ResultHandler resultHandler = ResultHandlerFactory.createResultHandler(this, result);
		if (resultHandler != null) {
			String res = resultHandler.getDisplayText().toString();
			if (isValidBarcode(res)) {
				Vibrator vibrator = (Vibrator) getSystemService(ReceiveScanActivity.VIBRATOR_SERVICE);
				vibrator.vibrate(180);
				doCarLoadScan(res);
				// The request callbacks restart the preview once the server answers.
				return;
			}
		} else {
			toast("扫描失败，请重试~");
		}
		// A restart is posted after a rejected or unreadable decode.
		continueScan(1000);
	}

	/**
	 * Posts restart_preview to the inherited capture handler after delay milliseconds; does
	 * nothing if the handler is null or scanning is disabled.
	 */
	public void continueScan(long delay) {
		if (getHandler() != null && enableScan) {
			Message message = new Message();
			message.what = R.id.restart_preview;
			getHandler().sendMessageDelayed(message, delay);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		Display display = getWindowManager().getDefaultDisplay();
		windowHeight = display.getHeight();// 获取窗口高度

		mCameraManager = getCameraManager();
		if (mCameraManager != null) {
			mCameraManager.useCustomFramingRect = true;
			mCameraManager.framingRectHeightPercent = viewFinderHeightPercent;
			mCameraManager.framingRectWidthPercent = viewFinderWidthPercent;
			mCameraManager.framingRectMarginTop = viewFinderRectMarginTop;
		}
		getViewfinderView().setScanRectTextValue(" ");

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_content.getLayoutParams();
			layoutParams.setMargins(0, (int) (windowHeight * viewFinderHeightPercent) + viewFinderRectMarginTop, 0, 0);
			layout_content.setLayoutParams(layoutParams);

			RelativeLayout.LayoutParams flashparams = (RelativeLayout.LayoutParams) check_flashlight.getLayoutParams();
			int margin_l = DensityUtil.dip2px(this, 16);
			int margin_r = DensityUtil.dip2px(this, 16);
			// Places the check boxes above the viewfinder bottom by three times the flashlight's
			// current left margin. For example, 687 − 3 × 48 = 543 when that margin is 48 px.
			// After the first pass the left margin is the 16 dp value set just below, so later
			// passes use that figure.
			int margin_t = (int) (windowHeight * viewFinderHeightPercent) + viewFinderRectMarginTop - (flashparams.leftMargin * 3);

			flashparams.setMargins(margin_l, margin_t, 0, 0);
			check_flashlight.setLayoutParams(flashparams);

			RelativeLayout.LayoutParams inputparams = (RelativeLayout.LayoutParams) check_changeinput.getLayoutParams();
			inputparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
			inputparams.setMargins(0, margin_t, margin_r, 0);
			check_changeinput.setLayoutParams(inputparams);

			RelativeLayout.LayoutParams mask = (RelativeLayout.LayoutParams) layout_hide_scan_area.getLayoutParams();
			// The mask covers exactly the viewfinder area, hiding the scan region in manual-input
			// mode.
			mask.height = (int) (windowHeight * viewFinderHeightPercent) + viewFinderRectMarginTop;
			layout_hide_scan_area.setLayoutParams(mask);

		}
	}

	/**
	 * Rejects a code that is already in scannedCargos and shows a toast. Before the list loads
	 * every code passes, and the waiting list is not consulted.
	 */
	private boolean isValidBarcode(String resNo) {
		if (scannedCargos == null) {
			return true;
		}
		for (String order : scannedCargos) {
			if (order.equals(resNo)) {
				toast("该条码已存在！");
				return false;
			}
		}
		return true;
	}

	private void toast(String e) {
		ToastUtil.text(this, e, Toast.LENGTH_SHORT);
	}

	@Override
	public void addBarcode(String barcode) {
		mSelectBarcodeList.add(barcode);
	}

	@Override
	public void removeBarcode(String barcode) {
		mSelectBarcodeList.remove(barcode);

	}


	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Enabling sets the flag before calling continueScan(0), which needs it to be true. Disabling
	 * unchecks the flashlight, whose listener then turns the torch off, before the flashlight
	 * checkbox is disabled.
	 */
	private void setEnableScan(boolean enable) {
		if (enable) {
			layout_hide_scan_area.setVisibility(View.INVISIBLE);
			check_flashlight.setEnabled(true);
			enableScan = true;
			continueScan(0);
		} else {
			layout_hide_scan_area.setVisibility(View.VISIBLE);
			view_track_enter.setEditText("");
			check_flashlight.setChecked(false);
			check_flashlight.setEnabled(false);
			enableScan = false;
		}

	}

	/**
	 * 换车扫描
	 * @param billCode
	 */
	private void doCarLoadScan(final String billCode){
		TransferRequest.changeCarAndScan(this, entity, receiverVehicleNumber, billCode, new IHttpCallBack() {
			@Override
			public void onStartCallBack(String tag) {

			}

			@Override
			public <T> void onSuccessCallBack(T response, String tag) {
				// Only a TransferResponseDto counts as received; the code is removed from the
				// waiting list and added to a scanned list that is created on first use.
				if (response instanceof TransferResponseDto) {
					if (waitingForScanCargos != null) {
						waitingForScanCargos.remove(billCode);
					}
					if (scannedCargos == null) {
						scannedCargos = new ArrayList<String>();
					}
					scannedCargos.add(billCode);
					freshList();
					freshTabTitle();
					if (enableScan) {
						continueScan(1000);
					}
				}
			}

			@Override
			public void onFailureCallBack(String msg, String tag) {
				toast(msg);
				if (enableScan) {
					continueScan(1000);
				}
			}

			@Override
			public void onCancelCallBack(String tag) {
				if (enableScan) {
					continueScan(1000);
				}
			}

			@Override
			public void onError(NetworkError e, String msg, String tag) {
				toast(msg);
				if (enableScan) {
					continueScan(1000);
				}
			}
		});
	}


	/**
	 * The screen closes after success, failure or error; a cancel leaves it open.
	 */
	private void doCarLoadComplete(){
		TransferRequest.scanFinish(this, entity, receiverVehicleNumber,new IHttpCallBack() {
			@Override
			public void onStartCallBack(String tag) {

			}

			@Override
			public <T> void onSuccessCallBack(T response, String tag) {
				finish();
			}

			@Override
			public void onFailureCallBack(String msg, String tag) {
				toast(msg);
				finish();
			}

			@Override
			public void onError(NetworkError e, String msg, String tag) {
				toast(msg);
				finish();
			}

			@Override
			public void onCancelCallBack(String tag) {

			}
		});
	}

	/**
	 * 获取包裹扫描统计
	 */
	private void getCargoScanStatistics(){
		DeliveryFleetSendRequestControl.getCargoScanStatistics(this,
				entity.transWorkItemCode, entity.transferNum, new IHttpCallBack() {
					@Override
					public void onStartCallBack(String tag) {

					}

					@Override
					public <T> void onSuccessCallBack(T response, String tag) {
						if (response != null && response instanceof CargoScanStatisticsResponseDto) {
							CargoScanStatisticsResponseDto res = (CargoScanStatisticsResponseDto) response;
							waitingForScanCargos = res.data == null ? null : res.data.waitingForScanCargos;
							scannedCargos = res.data == null ? null : res.data.scannedCargos;
							freshList();
							freshTabTitle();
						}
					}

					@Override
					public void onFailureCallBack(String msg, String tag) {
						toast(msg);
					}

					@Override
					public void onCancelCallBack(String tag) {

					}

					@Override
					public void onError(NetworkError e, String msg, String tag) {
						toast(msg);
					}
				});
	}
}
