/*
 * Runs a scan-or-type screen for itemised pickup of one waybill: it loads the waybill's SKU rows,
 * counts received units per row, and submits the result. onCreate builds views, reads the intent
 * DTO and starts the SKU query. The query callback fills skuDtoList, the list the adapter also
 * holds. Barcode decodes in handleDecode and typed codes from TrackEnterView both go through
 * doUpdateList, and row edits go through the adapter callback; all three end in showCount, which
 * recomputes allCount and realCount. The confirm button checks those totals, then doReceive copies
 * them and the per-row counts into the DTO, posts it and finishes with a result code.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.zxing.Result;
import com.jd.mrd.bbusinesshalllib.bean.DeliveryGoodsDetailDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillOperateDto;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter.B2BReceiveDetailAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.SkuDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request.B2BJobReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.viewholder.IReceiveUpdateListener;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.IVehicleEnterListener;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.TrackEnterView;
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
 * 运单明细揽收
 * 
 */
public class B2BReceiveDetailActivity extends CaptureActivity {
	private LinearLayout lv_bar_titel_back;
	private TextView tv_bar_titel_titel;
	private CheckBox check_flashlight, check_changeinput;
	private RelativeLayout layout_content, layout_hide_scan_area;
	private CameraManager mCameraManager;
	private int windowHeight;
	private RecyclerView recycle_list;
	private B2BReceiveDetailAdapter adapter;
	private TrackEnterView view_track_enter;
	/**
	 * Gates both handleDecode and continueScan; it is false while the manual-input mask is shown,
	 * so decodes are dropped and the preview is not restarted.
	 */
	private boolean enableScan = true;
	private TextView tv_receive_count, tv_receive_count_real;
	private View view_confirm;
	/**
	 * The adapter holds this same instance, so it is only changed in place (clear/addAll, field
	 * writes) and then followed by notifyDataSetChanged.
	 */
	private List<SkuDto> skuDtoList = new ArrayList<>();
	/**
	 * Expected and received totals; showCount rebuilds both from skuDtoList, and the back and
	 * confirm handlers decide from them.
	 */
	private int allCount = 0;
	private int realCount = 0;
	private ReceiveTransbillOperateDto receiveTransbillOperateDto;
	/**
	 * Taken from the intent; when it is 1, confirmation is refused unless every expected unit is
	 * received.
	 */
	private int receiveType = 0;
	public final String TAG = getClass().getSimpleName();
	/**
	 * These three values drive both the camera framing rect in onResume and the layout margins in
	 * onWindowFocusChanged, so they must stay in step.
	 */
	private float viewFinderHeightPercent = 0.28f;// 扫码的方块区域所占的屏幕比例
	private float viewFinderWidthPercent = 1f;// 扫码的方块宽度占屏幕的比例
	private int viewFinderRectMarginTop = 150;// 扫码区域距顶部的像素偏移

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fleet_b2b_activity_receive_detail);
		initView();
		initData();
		setListener();
	}

	public void initView() {
		lv_bar_titel_back = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
		tv_bar_titel_titel = (TextView) findViewById(R.id.tv_bar_titel_titel);
		tv_bar_titel_titel.setText("明细揽收");
		check_flashlight = (CheckBox) findViewById(R.id.check_flashlight);
		check_changeinput = (CheckBox) findViewById(R.id.check_changeinput);
		layout_content = (RelativeLayout) findViewById(R.id.layout_content);
		layout_hide_scan_area = (RelativeLayout) findViewById(R.id.layout_hide_scan_area);
		recycle_list = (RecyclerView) findViewById(R.id.recycle_list);
		view_track_enter = (TrackEnterView) findViewById(R.id.view_track_enter);
		tv_receive_count = (TextView) findViewById(R.id.tv_receive_count);
		tv_receive_count_real = (TextView) findViewById(R.id.tv_receive_count_real);
		view_confirm = findViewById(R.id.view_confirm);
		recycle_list.setLayoutManager(new LinearLayoutManager(this));
		adapter = new B2BReceiveDetailAdapter(this, skuDtoList, new IReceiveUpdateListener() {
			@Override
			public void OnUpdateListener(int index, int realCount) {
				// A row edit is accepted only for an existing index and a count not above
				// goodCount. For example, goodCount 5 with 7 entered is ignored, and the refresh
				// that follows redraws the stored value.
				if (skuDtoList.size() > index && skuDtoList.get(index).goodCount >= realCount) {
					skuDtoList.get(index).realCount = realCount;
				}
				showCount();
				adapter.notifyDataSetChanged();
			}
		});
		recycle_list.setAdapter(adapter);
	}

	public void initData() {
		// If the extra is missing or has no waybill code, no query is made and the list and totals
		// stay empty.
		receiveTransbillOperateDto = getIntent().getParcelableExtra("receiveJobOperateDto");
		receiveType = getIntent().getIntExtra("receiveType", 0);
		if (receiveTransbillOperateDto != null) {
			if (!TextUtils.isEmpty(receiveTransbillOperateDto.receiveTransbillCode)) {
				getSkuByTransbillCode(receiveTransbillOperateDto.receiveTransbillCode);
			}
		}
	}

	public void setListener() {
		// 返回
		lv_bar_titel_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing received the screen closes at once; otherwise the user must confirm
				// discarding the counts.
				if (realCount == 0) {
					finish();
				} else {
					String message = "已操作" + realCount + "件商品，是否放弃明细揽收？";
					CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(B2BReceiveDetailActivity.this).setMessage(message);
					builder.setPositiveButton("确认",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									finish();
								}
							}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		});
		view_track_enter.setListener(new IVehicleEnterListener() {

			@Override
			public void onScanListener() {
				setEnableScan(true);
			}

			@Override
			public void onInputListener(String code) {
				// The typed code is matched like a scanned one, then the field is cleared for the
				// next entry.
				doUpdateList(code);
				view_track_enter.setEditText("");
			}
		});
		check_flashlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getCameraManager().setTorch(isChecked);
			}
		});
		check_changeinput.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Any toggle, checked or unchecked, switches to manual input; scanning only comes
				// back through onScanListener.
				setEnableScan(false);
			}
		});
		view_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: receiveType 1, allCount 10, realCount 8 gives a toast and no dialog.
				// For other types the same numbers give a prompt saying 2 items are still
				// unpicked.
				if (receiveType == 1 && allCount != realCount) {
					toast("全量揽收运单须对所有商品操作揽收！");
				} else {
					String message = "是否确认完成揽收？";
					if (receiveType != 1) {
						int different = allCount - realCount;
						if (different != 0) {
							message = "还有" + different + "件商品未揽收，是否确认完成揽收？";
						}
					}
					CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(
							B2BReceiveDetailActivity.this).setMessage(message);
					builder.setPositiveButton(
							"确认", new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									doReceive();
								}
							}).setNegativeButton(
							"取消", new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}
		});
	}

	@Override
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
		// Returning before continueScan leaves the preview stopped until setEnableScan(true) calls
		// continueScan(0).
		if (!enableScan) {
			return;
		}
		String data;
		ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(this, rawResult);
		if (resultHandler != null) {
			data = resultHandler.getDisplayText().toString();
			Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			// A 180 ms vibration signals a successful read.
			vibrator.vibrate(180);
			doUpdateList(data);
		} else {
			toast("扫描失败，请重试~");
		}
		// The preview restarts one second after every decode, whether it succeeded or failed.
		continueScan(1000);
	}

	private void continueScan(long delayTime) {
		// The handler can be null before the camera is set up, and no restart is queued in manual
		// mode.
		if (getHandler() != null && enableScan) {
			Message message = new Message();
			message.what = R.id.restart_preview;
			getHandler().sendMessageDelayed(message, delayTime);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 通过 WindowManager或者Display 获得屏幕的宽和高 过期方法，建议使用getSize()
		windowHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		mCameraManager = getCameraManager();
		if (mCameraManager != null) {
			// These fields tell the camera manager to use a framing rect of 28% screen height,
			// full width and a 150 px top offset instead of its default.
			mCameraManager.useCustomFramingRect = true;
			mCameraManager.framingHeightPercent = viewFinderHeightPercent;
			mCameraManager.framingWidthPercent = viewFinderWidthPercent;
			mCameraManager.framingMarginTop = viewFinderRectMarginTop;
		}
		// Blank text hides the viewfinder's default hint.
		getViewfinderView().setScanRectTextValue(" ");
	}

	/**
	 * 根据扫码区域调整布局位置
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// windowFocusChanged方法表示当前窗口是否选中（就是当前窗口是否处于焦点），当activity启动完毕，
		// 此时布局已绘制完毕，并显示出来了。所以这个方法如果是true的话，就可以获取想要的参数了，例如宽高。
		if (hasFocus) {
			// 设置布局的边距
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_content
					.getLayoutParams();
			// Pushes the content below the scan area. For example, windowHeight 2000 gives
			// 0.28×2000 + 150 = 710 px top margin.
			layoutParams.setMargins(0, (int) (windowHeight * viewFinderHeightPercent) + viewFinderRectMarginTop, 0, 0);
			layout_content.setLayoutParams(layoutParams);

			// 设置lamp的边距
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) check_flashlight
					.getLayoutParams();
			int checkFlashlightLeftMargin = DensityUtil.dip2px(this, 16);
			int checkChangeinputRightMargin = DensityUtil.dip2px(this, 16);
			// Reads the flashlight's current left margin before it is reset below. With a 48 px
			// margin and a 710 px scan bottom, this gives 710 − 144 = 566 px, so both checkboxes
			// sit just above the scan area's lower edge.
			int checkMargin = (int) (windowHeight * viewFinderHeightPercent)
					+ viewFinderRectMarginTop - layoutParams2.leftMargin * 3;

			layoutParams2.setMargins(
					checkFlashlightLeftMargin, checkMargin, 0, 0);
			check_flashlight.setLayoutParams(layoutParams2);

			// 设置键入的边距
			RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) check_changeinput
					.getLayoutParams();
			// The second argument is nonzero, which RelativeLayout treats as switching the
			// ALIGN_PARENT_RIGHT rule on.
			layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams3.setMargins(0, checkMargin, checkChangeinputRightMargin,
					0);
			check_changeinput.setLayoutParams(layoutParams3);

			// 设置遮罩的大小
			RelativeLayout.LayoutParams layoutParamsForHide = (RelativeLayout.LayoutParams) layout_hide_scan_area
					.getLayoutParams();
			// The mask is exactly as tall as the scan area, so showing it covers the camera region
			// in manual mode.
			layoutParamsForHide.height = (int) (windowHeight * viewFinderHeightPercent)
					+ viewFinderRectMarginTop;
			layout_hide_scan_area.setLayoutParams(layoutParamsForHide);
		}
	}

	private void toast(String str) {
		ToastUtil.text(this, str, Toast.LENGTH_SHORT);
	}

	@Override
	public void onBackPressed() {
		// Closes directly, without the discard prompt used by the title-bar back button.
		finish();
	}

	private void setEnableScan(boolean enable) {
		if (enable) {
			layout_hide_scan_area.setVisibility(View.INVISIBLE);
			check_flashlight.setEnabled(true);
			enableScan = true;
			// A zero delay restarts the preview as soon as scanning is re-enabled.
			continueScan(0);
		} else {
			layout_hide_scan_area.setVisibility(View.VISIBLE);
			view_track_enter.setEditText("");
			// Unchecking first fires the flashlight listener, which turns the torch off before the
			// checkbox is disabled.
			check_flashlight.setChecked(false);
			check_flashlight.setEnabled(false);
			enableScan = false;
		}
	}

	private void getSkuByTransbillCode(String transbillCode) {
		B2BJobReceiveSendRequestControl.querySkuByTransbillCode(this, transbillCode, new IHttpCallBack() {
			@Override
			public void onStartCallBack(String desc) {

			}

			@Override
			public <T> void onSuccessCallBack(T result, String desc) {
				// Only responses whose desc ends with this method name are handled; others are
				// ignored.
				if (StringUtil.isEmpty(desc) || !desc.endsWith("getSkuByTransbillCodeObj")) {
					return;
				}
				Object o = result;
				CommonDto response = (CommonDto) o;
				if (StringUtil.isEmpty(response.getData())) {
					return;
				}
				try {
					// Parsing runs before clear(), so malformed data leaves the current list
					// untouched and only shows a toast.
					List<SkuDto> skuDtos = JSON.parseArray(response.getData(), SkuDto.class);
					skuDtoList.clear();
					if (skuDtos != null && !skuDtos.isEmpty()) {
						skuDtoList.addAll(skuDtos);
					}
					adapter.notifyDataSetChanged();
					showCount();
				} catch (Exception e) {
					e.printStackTrace();
					toast("商品数据解析失败！");
				}
			}

			@Override
			public void onFailureCallBack(String errorCode, String failDesc) {
				// The toast shows the error code, not the failure description.
				toast(errorCode);
			}

			@Override
			public void onError(NetworkError error, String code, String desc) {
				toast(code);
			}

			@Override
			public void onCancelCallBack(String desc) {

			}
		});
	}

	// 统计应收和实收数量
	private void showCount() {
		// Totals are rebuilt from scratch on each call. For example, rows with goodCount 3 and 2
		// and realCount 1 and 2 give 5 expected and 3 received.
		allCount = 0;
		realCount = 0;
		for (SkuDto dto : skuDtoList) {
			allCount = allCount + dto.goodCount;
			realCount = realCount + dto.realCount;
		}
		tv_receive_count.setText("应收总数 " + allCount);
		tv_receive_count_real.setText("实收总数 " + realCount);
	}

	// 根据扫码或键入的数据匹配数据
	private void doUpdateList(String deliveryCode) {
		int deliveries = 0;
		for (SkuDto dto : skuDtoList) {
			// A code listed under several SKUs counts as a match in each of them and increments
			// each one.
			if (dto.codes.contains(deliveryCode)) {
				deliveries++;
				//实收数量不超过应收数量
				if (dto.realCount < dto.goodCount) {
					dto.realCount = dto.realCount + 1;
					realCount++;
				}else{
					dto.realCount = dto.goodCount;
				}
			}
		}
		if (deliveries > 0) {
			adapter.notifyDataSetChanged();
			showCount();
		}else{
			toast("未找到匹配的商品！");
		}
	}

	// 明细揽收
	private void doReceive() {
		// Totals come from the last showCount, so they match the counts shown on screen.
		receiveTransbillOperateDto.goodsAmount = allCount;
		receiveTransbillOperateDto.goodsRealAmount = realCount;
		receiveTransbillOperateDto.packingInfoDtos = receiveTransbillOperateDto.getPackingInfoDtos();
		receiveTransbillOperateDto.operateTerminal = 2;
		// With no SKU rows, goodsDetails is left as it arrived in the intent.
		if (!skuDtoList.isEmpty()) {
			List<DeliveryGoodsDetailDto> list = new ArrayList<>();
			for (SkuDto dto : skuDtoList) {
				DeliveryGoodsDetailDto detailDto = new DeliveryGoodsDetailDto();
				detailDto.setSkuCode(dto.skuCode);
				detailDto.setSnCode(dto.snCode);
				detailDto.setCodeType(dto.codeType);
				detailDto.setGoodsName(dto.goodName);
				detailDto.setTransbillCode(receiveTransbillOperateDto.receiveTransbillCode);
				detailDto.setRemark(dto.remark);
				detailDto.setSnManage(dto.snManage);
				detailDto.setRealCount(dto.realCount);
				// The scan code lists are not sent; only per-SKU identity and the received count
				// go to the server.
				detailDto.setCodes(null);
				list.add(detailDto);
			}
			receiveTransbillOperateDto.goodsDetails = list;
		}
		receiveTransbillOperateDto.operateTerminal = 2;
		B2BJobReceiveSendRequestControl.completeReceiveTransbill(this, new IHttpCallBack() {
			@Override
			public void onStartCallBack(String desc) {

			}

			@Override
			public <T> void onSuccessCallBack(T result, String desc) {
				if (StringUtil.isEmpty(desc) || !desc.endsWith("doCompleteReceiveTransbill")) {
					return;
				}
				Object o = result;
				CommonDto response = (CommonDto) o;
				int resultCode = response.getCode();
				// Response code 1 is success. Any other code finishes with RESULT_CANCELED and no
				// message, and every failure, error or cancel path also finishes the screen.
				if (resultCode == 1) {
					Toast.makeText(B2BReceiveDetailActivity.this, "揽收成功", Toast.LENGTH_SHORT).show();
					setResult(Activity.RESULT_OK);
				} else {
					setResult(Activity.RESULT_CANCELED);
				}
				finish();
			}

			@Override
			public void onFailureCallBack(String errorCode, String failDesc) {
				toast(errorCode);
				setResult(Activity.RESULT_CANCELED);
				finish();
			}

			@Override
			public void onError(NetworkError error, String code, String desc) {
				toast(code);
				setResult(Activity.RESULT_CANCELED);
				finish();
			}

			@Override
			public void onCancelCallBack(String desc) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		}, receiveTransbillOperateDto);
	}

}
