/*
 * Shows one feedback work order passed in by FeedbackListActivity, loads its reply history from
 * the server, and lets the user confirm whether the issue was solved. The screen's state follows
 * woInfo.getWoStatus(): only status 100 shows the confirm buttons. A confirm sends a reply with
 * operType 220; choosing unsolved also issues a new work order. When the reply succeeds, the
 * screen switches to the completed look and returns RESULT_OK with "isResolved", so the list can
 * update its row without reloading.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.common.image.CacheImageLoader;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.ReplyListAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.IssueWorkOrderDto;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.MainInfo;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OperInfo;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.ReplyCommonDTO;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SimpleWoInfoDto;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.WorkOrderQryRstDto;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;
import com.jd.mrd.jdhelp.gardenentrysignin.view.ImageDialog;
import com.jd.mrd.jdhelp.gardenentrysignin.view.SquareImageView;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.network_common.volley.toolbox.ImageLoader;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 反馈详情
 */
public class FeedbackDetailActivity extends BaseActivity {
	private String className = getClass().getSimpleName();

	private TextView orderIdView;
	private TextView feedbackTypeView;
	private TextView feedbackContentView;
	/** 状态图标 */
	private ImageView statusImageView;
	private GridView pictureGridView;
	/**
	 * Its adapter is only created when the reply query succeeds or the first reply is sent, and
	 * the success callback casts it to BaseAdapter.
	 */
	private ListView replyListView;
	/** 提示消息，当反馈工单未回复和回复后会有不一致的提示消息 */
	private TextView hintMessageView;
	/** 按钮，解决了反馈 */
	private TextView resolvedButton;
	/** 按钮，未解决反馈 */
	private TextView unresolvedButton;
	/** 是否解决按钮布局，未解决反馈节点才出现 */
	private View confirmLayout;

	/** 工单信息 */
	private SimpleWoInfoDto woInfo;
	/** 反馈节点 */
	private List<OperInfo> operInfos;
	/** 图片列表 */
	private List<String> pictureUrls = new ArrayList<String>();
	/** 最近一次回复是否为已解决 */
	private boolean replyIsResolved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_activity_feedback_detail);
		StatService.trackCustomKVEvent(FeedbackDetailActivity.this,
				"tc_warehousing_feedback_detail", null);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		orderIdView = (TextView) findViewById(R.id.tv_order_id);
		feedbackTypeView = (TextView) findViewById(R.id.tv_feedback_type);
		feedbackContentView = (TextView) findViewById(R.id.tv_feedback_content);
		statusImageView = (ImageView) findViewById(R.id.iv_status);
		pictureGridView = (GridView) findViewById(R.id.gv_picture);
		replyListView = (ListView) findViewById(R.id.lv_reply);
		hintMessageView = (TextView) findViewById(R.id.tv_hint_message);
		resolvedButton = (TextView) findViewById(R.id.tv_confirm_resolved);
		unresolvedButton = (TextView) findViewById(R.id.tv_confirm_unsolved);
		confirmLayout = findViewById(R.id.ll_confirm);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBarTitel("反馈详情");
		setBackBtn();

		// The "woInfo" extra is required; without it the next line throws.
		woInfo = (SimpleWoInfoDto) getIntent().getSerializableExtra("woInfo");
		orderIdView.setText(woInfo.getOriginateClueValue());
		feedbackTypeView.setText(woInfo.getSendBiztypeName());
		feedbackContentView.setText(woInfo.getContent());

		int status = woInfo.getWoStatus();
		// Statuses 20, 60 and 80 show the pending-reply icon and wait hint. Status 100 hides the
		// hint and shows the confirm buttons. Every other status, including 160 to 220, ends on
		// the completed icon. For example, after the list sets 80, the row reopens as pending
		// reply.
		switch (status) {
			case 20:
			case 60:
			case 80:
				statusImageView.setImageResource(R.drawable.sign_feedback_pendingreply);
				hintMessageView.setText("我们将尽快答复，请您耐心等待~");
				break;
			case 100:
				//未解决反馈需要确认问题是否已解决
				statusImageView.setImageResource(R.drawable.sign_feedback_pendingconfirm);
				hintMessageView.setVisibility(View.GONE);
				confirmLayout.setVisibility(View.VISIBLE);
				break;
			case 160:
			case 180:
			case 200:
			case 220:
				statusImageView.setImageResource(R.drawable.sign_feedback_complete);
			default:
				//已完成
				statusImageView.setImageResource(R.drawable.sign_feedback_complete);
		}

		pictureGridView.setAdapter(new com.jd.mrd.jdhelp.base.BaseAdapter<String>(
				pictureUrls, this) {

			@Override
			public View getItemView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = new SquareImageView(FeedbackDetailActivity.this);
					((ImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				// Loads each URL at 100 by 100, using the same placeholder icon while loading and
				// on error.
				CacheImageLoader
						.getInstance(getApplication()).get(dataList.get(position),
						ImageLoader.getImageListener((ImageView) convertView,
								R.drawable.sign_image_icon,
								R.drawable.sign_image_icon), 100, 100);

				return convertView;
			}

		});

		//获取操作反馈
		GardenEntrySignInSendRequestControl.queryWorkOrders(woInfo.getWoMainId(), this, this);
	}

	@Override
	public void setListener() {
		pictureGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageDialog imageDialog = new ImageDialog(FeedbackDetailActivity.this, pictureUrls);
				imageDialog.show();
				// The page is set after show(), so the dialog opens on the tapped picture.
				imageDialog.setCurrentPage(position);
			}
		});

		resolvedButton.setOnClickListener(this);
		unresolvedButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == resolvedButton) {
			StatService.trackCustomKVEvent(FeedbackDetailActivity.this,
					"tc_warehousing_feedback_resolved", null);
			//已解决，回复节点
			replyResolved(true);
		} else if(v == unresolvedButton) {
			StatService.trackCustomKVEvent(FeedbackDetailActivity.this,
					"tc_warehousing_feedback_unsolved", null);
			//未解决，回复节点
			replyResolved(false);
			//提交工单
			issueWorkOrder();

		}
	}

	/**
	 * 回复是否解决答复
	 * @param isResolved
	 */
	private void replyResolved(boolean isResolved) {
		ReplyCommonDTO replyCommonDTO = new ReplyCommonDTO();
		replyCommonDTO.setMainId(woInfo.getWoMainId());
		replyCommonDTO.setReplyContent(isResolved ? "已解决" : "未解决");
		replyIsResolved = isResolved;
		// Both choices use operType 220; only the content text "已解决" or "未解决" tells them apart.
		replyCommonDTO.setOperType(220);
		GardenEntrySignInSendRequestControl.sendCommonReplyDto(replyCommonDTO, this, this);
	}

	/**
	 * 点击未解决，提交工单
	 */
	private void issueWorkOrder() {
		IssueWorkOrderDto workOrderDto = new IssueWorkOrderDto();
		// The level-3 department id depends only on whether the app runs in develop mode.
		long processDeptIdLevel3 = (CommonBase.isDevelopMode() ? 351 : 1314);
		workOrderDto.setProcessDeptIdLevel3(processDeptIdLevel3);
		workOrderDto.setBizType(woInfo.getSendBiztypeId());
		workOrderDto.setOriginateClueValue(woInfo.getOriginateClueValue());
		// If the reply history has not loaded yet, or is empty, the original feedback content is
		// sent instead of the newest reply's content.
		workOrderDto.setContent(operInfos != null && !operInfos.isEmpty()
				? operInfos.get(0).getContentInfo().getContent() : woInfo.getContent());
		GardenEntrySignInSendRequestControl.sendIssueWorkOrder(workOrderDto, this, this);
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		// Requests are told apart by the suffix of their tag.
		if (tag.endsWith("queryWorkOrders")) {
			WGResponse wgResponse = MyJSONUtil.parseObject(result.toString(), WGResponse.class);
			// A non-zero code is passed on as a failure with the server message.
			if (wgResponse.getCode() == 0) {
				List<WorkOrderQryRstDto> qryRstDtos = MyJSONUtil
						.parseArray(wgResponse.getData(), WorkOrderQryRstDto.class);
				// Expects at least one result holding at least one main info; the reversed list is
				// shared with ReplyListAdapter by reference.
				MainInfo mainInfo = qryRstDtos.get(0).getMainInfos().get(0);
				operInfos = mainInfo.getOperInfos();
				Collections.reverse(operInfos);
				replyListView.setAdapter(new ReplyListAdapter(operInfos, this));
			} else {
				onFailureCallBack(wgResponse.getMsg(), tag);
			}
		} else if (tag.endsWith("commonReplyDTO")) {
			// Appends a local entry with operType 100 instead of reloading the history from the
			// server.
			OperInfo operInfo = new OperInfo();
			operInfo.setOperType(100);
			// If the history query has not returned yet, a new list and adapter are created so the
			// appended entry still shows.
			if (operInfos == null) {
				operInfos = new ArrayList<OperInfo>();
				replyListView.setAdapter(new ReplyListAdapter(operInfos, this));
			}
			operInfos.add(operInfo);
			((BaseAdapter) (replyListView.getAdapter())).notifyDataSetChanged();
			statusImageView.setImageResource(R.drawable.sign_feedback_complete);
			hintMessageView.setVisibility(View.VISIBLE);
			confirmLayout.setVisibility(View.GONE);

			Intent intent = new Intent();
			intent.putExtra("isResolved", replyIsResolved);
			// RESULT_OK with "isResolved" lets FeedbackListActivity set the row to 220 or 80.
			setResult(RESULT_OK, intent);
		}
	}
}
