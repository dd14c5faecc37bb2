/*
 * Shows a single-choice list of reasons whose title and entries depend on the "type" intent extra,
 * and hands the chosen entry back to the caller. For types 4, 5, 6, 7 and 17 it shows a static
 * list on PosReasonRequestBean when that list is non-empty, and otherwise builds entries from
 * paired content and code resource arrays; the other handled types always use the arrays. initData
 * needs the list view bound by initView before it attaches the adapter. Tapping an item returns
 * its text, code and position with RESULT_OK and closes the screen.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosReasonRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.adapter.SelectReasonAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.SelectReasonBean;

import java.util.ArrayList;
import java.util.List;

public class SelectReasonActivity extends LDBaseActivity
implements AdapterView.OnItemClickListener{

	/**
	 * Taken from the "position" extra; -1 (the default) means no row is preselected.
	 */
	private int initialPosition;
	private ListView reasonListView;
	private String[] reasonCodes;
	private String[] reasonContents;
	private List<SelectReasonBean> reasons;
	private SelectReasonAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.largedelivery_activity_refund_reason_layout;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		loadReasons();

		adapter = new SelectReasonAdapter(reasons, this);
		reasonListView.setAdapter(adapter);

		// A caller can pass back the position it received earlier so the same row shows as
		// selected again.
		if(initialPosition > -1){
			adapter.setSelectedPosition(initialPosition);
		}
	}

	private void loadReasons() {

		reasons = new ArrayList<>();

		// Missing "type" means 1, the return-reason list.
		int type = this.getIntent().getIntExtra("type", 1);

		initialPosition = this.getIntent().getIntExtra("position", -1);

		switch (type) {
			case 1: //退货原因
				setBarTitel("退货原因");
				reasonContents = getResources().getStringArray(R.array.refundReasonContent);
				reasonCodes = getResources().getStringArray(R.array.refundReasonCode);
				break;
			case 2: //再投原因
				setBarTitel("再投原因");
				reasonContents = getResources().getStringArray(R.array.againReasonContent);
				reasonCodes = getResources().getStringArray(R.array.againReasonCode);
				break;
			case 3: //再投原因
				setBarTitel("再投原因");
				reasonContents = getResources().getStringArray(R.array.againQReasonContent);
				reasonCodes = getResources().getStringArray(R.array.againQReasonCode);
				break;
			case 4: //反馈结果
				setBarTitel("反馈结果");
				if(PosReasonRequestBean.finishReasonList == null || PosReasonRequestBean.finishReasonList.isEmpty()) {
					reasonContents = getResources().getStringArray(R.array.finishReasonContent);
					reasonCodes = getResources().getStringArray(R.array.finishReasonId);
				} else {
					// The adapter is given this shared static list object itself, and returning
					// here skips building entries from the resource arrays.
					reasons = PosReasonRequestBean.finishReasonList;
					return;
				}
				break;
			case 5: //改约原因
				setBarTitel("改约原因");
				if(PosReasonRequestBean.changeReasonList == null || PosReasonRequestBean.changeReasonList.isEmpty()) {
					reasonContents = getResources().getStringArray(R.array.changeReasonContent);
					reasonCodes = getResources().getStringArray(R.array.changeReasonId);
				} else {
					reasons = PosReasonRequestBean.changeReasonList;
					return;
				}
				break;
			case 6: //改约时间
				setBarTitel("改约时间");
				if(PosReasonRequestBean.changeTimeList == null || PosReasonRequestBean.changeTimeList.isEmpty()) {
					reasonContents = getResources().getStringArray(R.array.changeTimeContent);
					reasonCodes = getResources().getStringArray(R.array.changeTimeId);
				} else {
					reasons = PosReasonRequestBean.changeTimeList;
					return;
				}
				break;
			case 7: //改约取消
				setBarTitel("改约取消");
				if(PosReasonRequestBean.cancelReasonList == null || PosReasonRequestBean.cancelReasonList.isEmpty()) {
					reasonContents = getResources().getStringArray(R.array.cancelReasonContent);
					reasonCodes = getResources().getStringArray(R.array.cancelReasonId);
				} else {
					reasons = PosReasonRequestBean.cancelReasonList;
					return;
				}
				break;
			case 8: //配送查询
				setBarTitel("配送查询");
				reasonContents = getResources().getStringArray(R.array.searchReasonContent);
				reasonCodes = getResources().getStringArray(R.array.searchReasonId);
				break;
			case 9: //赔付原因
				setBarTitel("赔付原因");
				reasonContents = getResources().getStringArray(R.array.compensateReasonContent);
				reasonCodes = getResources().getStringArray(R.array.compensateReasonId);
				break;
			case 16://电子签名状态
				setBarTitel("电子签名状态");
				reasonContents = getResources().getStringArray(R.array.signSateContent);
				reasonCodes = getResources().getStringArray(R.array.signSateId);
				break;
			case 17
					: //取消原因
				setBarTitel("取消原因");
				if(PosReasonRequestBean.cancelReasonDeliveryList == null || PosReasonRequestBean.cancelReasonDeliveryList.isEmpty()) {
					reasonContents = getResources().getStringArray(R.array.cancelDEReasonContent);
					reasonCodes = getResources().getStringArray(R.array.cancelDEReasonId);
				} else {
					reasons = PosReasonRequestBean.cancelReasonDeliveryList;
					return;
				}
				break;

			default:
				break;
		}



		// Entries pair the two arrays by index, e.g. content[2] with code[2], so the code array
		// must have at least as many items as the content array.
		for (int i = 0; i < reasonContents.length; i++) {
			SelectReasonBean bean = new SelectReasonBean();
			bean.setReasonCode(reasonCodes[i]);
			bean.setReasonContent(reasonContents[i]);
			reasons.add(bean);
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// The title-bar back control is hidden, so this screen offers no back button of its own.
		findViewById(R.id.lv_bar_titel_back).setVisibility(View.GONE);

		reasonListView = (ListView)findViewById(R.id.lv_refund);
	}

	@Override
	public void setListener() {
		super.setListener();
		reasonListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks are ignored until initData has created the adapter.
		if(adapter != null) {
			adapter.setSelectedPosition(position);
			Intent intent = new Intent();
			intent.putExtra("reason", reasons.get(position).getReasonContent());
			intent.putExtra("code", reasons.get(position).getReasonCode());
			// The position is returned so the caller can send it back as "position" to preselect
			// this row.
			intent.putExtra("position", position);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
