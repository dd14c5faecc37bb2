/*
 * Edits the partial sign-off of one SKU line on a transport bill: the driver enters a delivered
 * count and any number of rejected rows, each with an amount and a reason picked from a dictionary
 * fetched from the server. initData reads the SkuDto and bill code from the launching Intent and
 * requests the reason list. Only when that list arrives does loadGoodsDetails restore an earlier
 * draft from HalfReceiveSpfs or add one blank row. On submit the counts are checked and turned
 * into DeliveryGoodsDetailDto lines inside one DeliveryReceiptDto. That receipt is saved back as
 * JSON under the same key, and RESULT_OK is returned.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryGoodsDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.HalfReceiveRefuseDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.SkuDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.request.B2BJobHalfReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.spfs.HalfReceiveSpfs;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.view.spinnerView.NiceSpinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderDetailPartOpeActivity extends BaseActivity {
	private SkuDto sku;
	private String transBillCode;
	private TextView skuCodeView;
	private TextView skuNumView;
	private TextView goodsNameView;
	private EditText deliveryNumEdit;
	private ImageView addRefuseIcon;
	private LinearLayout refuseContainer;
	private Button submitButton;

	/**
	 * Reason dictionary, filled from the getDictList reply; spinner indexes map straight into this
	 * list, so its order must not change while rows exist.
	 */
	private List<HalfReceiveRefuseDictDto> refuseDicts = new ArrayList<>();

	/**
	 * Receipt saved on submit; its header fields are set in initData, so operateTime is when the
	 * screen opened, not when it was submitted.
	 */
	private DeliveryReceiptDto receipt = new DeliveryReceiptDto();
	private List<DeliveryGoodsDetailDto> goodsDetails = new ArrayList<>();
	/**
	 * refuseNumEdits and refuseSpinners are parallel: entry i of each belongs to the same row, in
	 * the order rows were added. Adding or deleting a row must update both, because submit reads
	 * them by the same index.
	 */
	private List<EditText> refuseNumEdits = new ArrayList<>();
	private List<NiceSpinner> refuseSpinners = new ArrayList<>();

	private HalfReceiveSpfs spfs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fleet_activity_order_detail_part_ope);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("明细部分签收");
		skuCodeView = findViewById(R.id.tv_sku_code);
		skuNumView = findViewById(R.id.tv_sku_num);
		goodsNameView = findViewById(R.id.tv_goods_name);
		deliveryNumEdit = findViewById(R.id.et_delivery_num);
		addRefuseIcon = findViewById(R.id.iv_add_refuse);
		refuseContainer = findViewById(R.id.layout_add_view);
		submitButton = findViewById(R.id.btn_submit);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Both extras must be present; sku is dereferenced right away and used by every later
		// step.
		sku = (SkuDto) getIntent().getSerializableExtra("skuDto");
		transBillCode = getIntent().getStringExtra("transBillCode");
		skuCodeView.setText(sku.getSkuCode());
		skuNumView.setText(String.valueOf(sku.getGoodCount()));
		goodsNameView.setText(sku.getGoodName());
		spfs = HalfReceiveSpfs.getInstance(this);
		// Rows cannot be built until this reply arrives, because each spinner needs the reason
		// list; onSuccessCallBack continues from here.
		B2BJobHalfReceiveSendRequestControl.getDictList(this, this, "1180", 2, "1180");
		receipt.setTransbillCode(transBillCode);
		receipt.setCarrierDriverCode(CommonBase.getDriverCode());
		receipt.setOperateTime(new Date());
	}

	private void loadGoodsDetails() {
		String goodData = "";
		// The draft key depends on codeType: 1 uses the SN code, 2 the SKU code. Any other type
		// leaves goodData empty, so one blank row is shown and nothing is restored.
		if (sku.getCodeType() == 1) {
			goodData = spfs.get(sku.getSnCode());
		} else if (sku.getCodeType() == 2) {
			goodData = spfs.get(sku.getSkuCode());
		}

		if (!StringUtil.isBlank(goodData)) {
			DeliveryReceiptDto dto = JSON.parseObject(goodData, DeliveryReceiptDto.class);
			List<DeliveryGoodsDetailDto> list = dto.getGoodsDetails();
			// A saved draft holds at most one delivery line plus one line per rejected reason;
			// addGoodsDetailRow sends each either to the delivered field or to a new row.
			for (int i = 0; i < list.size(); i++) {
				addGoodsDetailRow(list.get(i));
			}
		} else {
			addRefuseItem();
		}
	}

	@Override
	public void setListener() {
		addRefuseIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		JDLog.debug(TAG, "========onSuccessCallBack==========tag:" + tag + "===data:" + t.toString());
		// The tag is matched by suffix; other successful replies are handled only by the base
		// class.
		if (tag.endsWith("getDictList")) {
			CommonDto dto = (CommonDto) t;
			refuseDicts.addAll(JSON.parseArray(dto.getData(), HalfReceiveRefuseDictDto.class));
			loadGoodsDetails();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.iv_add_refuse) {
			addRefuseItem();
		} else if (view.getId() == R.id.iv_delete) {
			CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("是否删除？");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The delete icon sits directly in the row layout, so its parent is the whole
					// row. The row's spinner and amount field are removed from both parallel lists
					// by identity before the row leaves the container.
					View containerView = (View) view.getParent();
					refuseSpinners.remove(containerView.findViewById(R.id.nice_spinner));
					refuseNumEdits.remove(containerView.findViewById(R.id.et_refuse_num));
					refuseContainer.removeView(containerView);
					updateAddButtonVisibility();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		} else if (view.getId() == R.id.btn_submit) {
			// Both counts must add up exactly to the SKU count. Example: count 10, delivered 7,
			// rejects 2 and 1 passes; delivered 7 with rejects 2 fails.
			if (getDeliveryTotal() + getRejectTotal() != sku.getGoodCount()) {
				toast("妥投和拒收数之和与商品总数不一致！", Toast.LENGTH_SHORT);
				return;
			}

			// Checked over every row, including rows whose amount is blank or zero and are skipped
			// below.
			if (hasDuplicateReason()) {
				toast("拒收原因不能重复", Toast.LENGTH_SHORT);
				return;
			}

			receipt.setDeliveryGoodsAmount(getDeliveryTotal());	
			receipt.setRejectGoodsAmount(getRejectTotal());	
			// The delivered amount becomes its own detail line. Reason code "0" is set on it only
			// when nothing is rejected.
			if (getDeliveryTotal() > 0) {
				DeliveryGoodsDetailDto goodsDetail = new DeliveryGoodsDetailDto();
				goodsDetail.setTransbillCode(transBillCode);
				goodsDetail.setSkuCode(sku.getSkuCode());
				goodsDetail.setSnCode(sku.getSnCode());
				goodsDetail.setSnManage(sku.getSnManage());
				goodsDetail.setGoodsName(sku.getGoodName());
				goodsDetail.setDeliveryType(2);
				goodsDetail.setDeliveryAmount(getDeliveryTotal());
				if (getRejectTotal() == 0) {
					goodsDetail.setRejectReasonCode("0");
				}
				goodsDetails.add(goodsDetail);
			}

			for (int i = 0; i < refuseNumEdits.size(); i++) {
				// Blank or zero rows produce no line, but they still keep their index in
				// refuseSpinners, so i selects the matching reason.
				if (StringUtil.isBlank(refuseNumEdits.get(i).getText().toString().trim())|| Integer.parseInt(refuseNumEdits.get(i).getText().toString().trim()) == 0) {
					continue;
				}

				DeliveryGoodsDetailDto goodsDetail = new DeliveryGoodsDetailDto();
				goodsDetail.setTransbillCode(transBillCode);
				goodsDetail.setSkuCode(sku.getSkuCode());
				goodsDetail.setSnCode(sku.getSnCode());
				goodsDetail.setSnManage(sku.getSnManage());
				goodsDetail.setGoodsName(sku.getGoodName());
				goodsDetail.setDeliveryType(2);

				goodsDetail.setRejectAmount(Integer
						.parseInt(refuseNumEdits.get(i).getText().toString().trim()));
				goodsDetail.setRejectReasonCode(refuseDicts.get(refuseSpinners.get(i).getSelectedIndex()).getDictCode());				
				goodsDetail.setRejectReasonName(refuseDicts.get(refuseSpinners.get(i).getSelectedIndex()).getDictName());					
				goodsDetails.add(goodsDetail);
			}
			receipt.setGoodsDetails(goodsDetails);

			// Saved under the same key loadGoodsDetails reads, so reopening this SKU restores
			// these values.
			if (sku.getCodeType() == 1) {
				spfs.put(sku.getSnCode(), JSON.toJSONString(receipt));
			} else if (sku.getCodeType() == 2) {
				spfs.put(sku.getSkuCode(), JSON.toJSONString(receipt));
			}
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

	private void addRefuseItem() {
		if (refuseDicts == null || refuseDicts.size() == 0) {
			toast("获取拒收原因失败", Toast.LENGTH_SHORT);
			return;
		}
		// The sum check applies only once a row exists. An over-count blocks adding; an exact
		// count still adds a row, prefilled with 0.
		if (refuseNumEdits.size() != 0 && getDeliveryTotal() + getRejectTotal() > sku.getGoodCount()) {
			toast("妥投和拒收数之和不能大于商品总数", Toast.LENGTH_SHORT);
			return;
		}

		View refuseItem = View.inflate(this, R.layout.fleet_refuse_item, null);
		NiceSpinner spinner = refuseItem.findViewById(R.id.nice_spinner);
		spinner.setItems(refuseDicts);
		// childCount minus 2 is used as the current row count, as in updateAddButtonVisibility, so
		// each new row defaults to the next reason in the dictionary; the third row picks index 2.
		spinner.setSelectedIndex(refuseContainer.getChildCount() - 2);

		EditText editText = refuseItem.findViewById(R.id.et_refuse_num);
		// The first row starts empty; later rows are prefilled with the remainder. Example: count
		// 10, delivered 6, rejects 3 gives 1.
		if (refuseNumEdits.size() != 0) {
			editText.setText(String.valueOf(sku.getGoodCount() - getDeliveryTotal() - getRejectTotal()));
		}
		refuseNumEdits.add(editText);
		refuseSpinners.add(spinner);


		ImageView ivDelete = refuseItem.findViewById(R.id.iv_delete);
		ivDelete.setOnClickListener(this);
		// Inserted before the container's last child, so that child stays below all rows.
		refuseContainer.addView(refuseItem, refuseContainer.getChildCount() - 1);
		updateAddButtonVisibility();
	}

	private void addGoodsDetailRow(DeliveryGoodsDetailDto goodsDetail) {
		if (refuseDicts == null || refuseDicts.size() == 0) {
			toast("获取拒收原因失败", Toast.LENGTH_SHORT);
			return;
		}
		// A non-null deliveryAmount marks the delivery line; it only refills the delivered field
		// and creates no row.
		if (goodsDetail.getDeliveryAmount() != null) {
			deliveryNumEdit.setText(String.valueOf(goodsDetail.getDeliveryAmount()));
			return;
		}
		View refuseItem = View.inflate(this, R.layout.fleet_refuse_item, null);
		NiceSpinner spinner = refuseItem.findViewById(R.id.nice_spinner);
		spinner.setItems(refuseDicts);
		// The saved reason code is mapped back to its position in the current dictionary.
		spinner.setSelectedIndex(findReasonIndex(goodsDetail.getRejectReasonCode()));

		EditText editText = refuseItem.findViewById(R.id.et_refuse_num);
		editText.setText(String.valueOf(goodsDetail.getRejectAmount()));
		refuseNumEdits.add(editText);
		refuseSpinners.add(spinner);

		ImageView ivDelete = refuseItem.findViewById(R.id.iv_delete);
		ivDelete.setOnClickListener(this);
		refuseContainer.addView(refuseItem, refuseContainer.getChildCount() - 1);
		updateAddButtonVisibility();
	}

	/**
	 * Returns the first dictionary position whose code equals code; if none matches, including a
	 * null code, it falls back to 0, the first reason.
	 */
	private int findReasonIndex(String code) {
		int index = 0;
		for (int i = 0; i < refuseDicts.size(); i++) {
			if (refuseDicts.get(i).getDictCode().equals(code)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Sums every row's amount, counting blank as 0; text that is not an integer makes parseInt
	 * throw NumberFormatException.
	 */
	private int getRejectTotal() {
		int rejectSum = 0;
		for (EditText editText : refuseNumEdits) {
			if (!StringUtil.isBlank(editText.getText().toString().trim())) {
				rejectSum += Integer.parseInt(editText.getText().toString().trim());
			}
		}

		return rejectSum;
	}

	/**
	 * Delivered count from its field, 0 when blank.
	 */
	private int getDeliveryTotal() {
		return !StringUtil.isBlank(deliveryNumEdit.getText().toString().trim()) ? Integer.parseInt(deliveryNumEdit.getText().toString().trim()) : 0;
	}

	// Hides the add button once every refuse reason has its own row
	private void updateAddButtonVisibility() {
		// Also called after a delete, so the add icon reappears once a reason is free again.
		if (refuseContainer.getChildCount() - 2 >= refuseDicts.size()) {
			addRefuseIcon.setVisibility(View.GONE);
		} else {
			addRefuseIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Compares selected spinner indexes: a set smaller than the row count means at least two rows
	 * share a reason. With no rows it returns false.
	 */
	private boolean hasDuplicateReason() {
		Set<Integer> set = new HashSet<>();
		for (NiceSpinner spinner : refuseSpinners) {
			set.add(spinner.getSelectedIndex());
		}
		return set.size() != refuseSpinners.size();
	}
}
