/*
 * Shows one feedback work order passed in the "woInfo" extra, loads its reply history from the
 * server and lets the user answer whether it was resolved. onCreate runs initView, initData and
 * setListener in that order, because initData writes to the views that initView looks up. Query
 * and reply responses arrive in onSuccessCallBack, told apart by the suffix of the request code.
 * The operInfos list is shared by the reply adapter and issueWorkOrder, and a confirm answer both
 * appends to it and sets RESULT_OK with "isResolved" for the list screen.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.activity;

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
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.feedback.adapter.ReplyListAdapter;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.IssueWorkOrderDto;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.MainInfo;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.OperInfo;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.ReplyCommonDTO;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.SimpleWoInfoDto;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.WorkOrderQryRstDto;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.jdhelp.tc.view.ImageDialog;
import com.jd.mrd.jdhelp.tc.view.SquareImageView;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.network_common.volley.toolbox.ImageLoader;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackDetailActivity extends BaseActivity {

    private String className = getClass().getSimpleName();

    /**
     * Read in initData and used by every request this screen sends, so it must be non-null from
     * then on.
     */
    private SimpleWoInfoDto woInfo;
    /**
     * Reply history, reversed from server order after loading; null until queryWorkOrders succeeds
     * or a confirm reply creates it. ReplyListAdapter holds this same list.
     */
    private List<OperInfo> operInfos;
    /** 最近一次回复是否为已解决 */
    private boolean replyIsResolved;

    private TextView orderIdText;
    private TextView feedbackTypeText;
    private TextView feedbackContentText;
    private ImageView statusImage;

    private TextView hintMessage;
    private View confirmLayout;
    private TextView resolvedButton;
    private TextView unsolvedButton;
    private GridView pictureGrid;
    private ListView replyList;
    /**
     * Backs the picture grid and is also handed to ImageDialog, so a tapped grid position indexes
     * the same entry in the dialog.
     */
    private List<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_activity_feedback_detail);
        StatService.trackCustomKVEvent(this, "tc_warehousing_feedback_detail", null);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        orderIdText = findViewById(R.id.tv_order_id);
        feedbackTypeText = findViewById(R.id.tv_feedback_type);
        feedbackContentText = findViewById(R.id.tv_feedback_content);
        statusImage = findViewById(R.id.iv_status);
        pictureGrid = findViewById(R.id.gv_picture);
        replyList = findViewById(R.id.lv_reply);
        hintMessage = findViewById(R.id.tv_hint_message);
        resolvedButton = findViewById(R.id.tv_confirm_resolved);
        unsolvedButton = findViewById(R.id.tv_confirm_unsolved);
        confirmLayout = findViewById(R.id.ll_confirm);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("反馈详情");
        setBackBtn();
        // A missing extra leaves woInfo null and the next line throws, so openers must put
        // "woInfo" as FeedbackListActivity does.
        woInfo = (SimpleWoInfoDto) getIntent().getSerializableExtra("woInfo");
        orderIdText.setText(woInfo.getOriginateClueValue());
        feedbackTypeText.setText(woInfo.getSendBiztypeName());
        feedbackContentText.setText(woInfo.getContent());
        // Only status 100 shows the resolved and unsolved buttons and hides the hint; 20, 60 and
        // 80 show the pending-reply hint; every other value gets the complete icon with the
        // layout's default hint visibility.
        switch (woInfo.getWoStatus()) {
            case 20:
            case 60:
            case 80:
                statusImage.setImageResource(R.drawable.tc_feedback_pendingreply);
                hintMessage.setText(R.string.tc_feedback_pending_reply);
                break;
            case 100:
                statusImage.setImageResource(R.drawable.tc_feedback_pendingconfirm);
                hintMessage.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);
                break;
            case 160:
            case 180:
            case 200:
            case 220:
                statusImage.setImageResource(R.drawable.tc_feedback_complete);
                break;
            default:
                statusImage.setImageResource(R.drawable.tc_feedback_complete);
                break;
        }

        pictureGrid.setAdapter(new BaseAdapter<String>(imagePaths, this) {
            @Override
            public View getItemView(int position, View convertView, ViewGroup parent) {
                // A cell view is created once and then reused; each bind requests the URL at its
                // position at 100 by 100, with tc_image_icon shown while loading and on error.
                if (convertView == null) {
                    convertView = new SquareImageView(FeedbackDetailActivity.this);
                    ((ImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImageLoader imageLoader = CacheImageLoader.getImageLoader(getApplication());
                imageLoader.get(dataList.get(position), ImageLoader.getImageListener(((ImageView) convertView),
                        R.drawable.tc_image_icon, R.drawable.tc_image_icon), 100, 100);
                return convertView;
            }
        });

        // The reply comes back to onSuccessCallBack under a code ending in "queryWorkOrders".
        TCSendRequestControl.requestWorkOrders(woInfo.getWoMainId(), FeedbackDetailActivity.this, FeedbackDetailActivity.this);

    }

    @Override
    public void setListener() {
        pictureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens a viewer over every path in imagePaths, then moves it to the tapped
                // position.
                ImageDialog dialog = new ImageDialog(FeedbackDetailActivity.this, imagePaths);
                dialog.show();
                dialog.setCurrentPage(position);
            }
        });

        resolvedButton.setOnClickListener(this);
        unsolvedButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == resolvedButton) {
            StatService.trackCustomKVEvent(this, "tc_warehousing_feedback_resolved", null);
            replyConfirm(true);
        } else if (v == unsolvedButton) {
            StatService.trackCustomKVEvent(this, "tc_warehousing_feedback_unsolved", null);
            replyConfirm(false);
            // An unsolved answer sends two requests: the confirm reply, then a new work order
            // carrying the reply text chosen in issueWorkOrder.
            issueWorkOrder();
        }
    }

    private void replyConfirm(boolean isResolved) {
        ReplyCommonDTO replyCommonDTO = new ReplyCommonDTO();
        replyCommonDTO.setMainId(woInfo.getWoMainId());
        replyCommonDTO.setReplyContent(isResolved ? "已解决" : "未解决");
        // Stored before sending because the success callback reads it to build the activity
        // result.
        replyIsResolved = isResolved;
        replyCommonDTO.setOperType(220);
        TCSendRequestControl.submitCommonReply(replyCommonDTO, this, this);
    }

    private void issueWorkOrder() {
        IssueWorkOrderDto issueWorkOrderDto = new IssueWorkOrderDto();
        // The department is one of two fixed ids, picked by whether CommonBase reports a test
        // environment; biz type and clue value are copied from the opened order.
        issueWorkOrderDto.setProcessDeptIdLevel3(CommonBase.isTestEnvironment() ? 351L : 1314L);
        issueWorkOrderDto.setBizType(woInfo.getSendBiztypeId());
        issueWorkOrderDto.setOriginateClueValue(woInfo.getOriginateClueValue());
        // Index 0 is taken after the reversal in onSuccessCallBack, so it is the last entry in
        // server order. Without the reply history the feedback's own content is sent.
        issueWorkOrderDto.setContent(operInfos != null && !operInfos.isEmpty()
                ? operInfos.get(0).getContentInfo().getContent() : woInfo.getContent());
        TCSendRequestControl.submitWorkOrder(issueWorkOrderDto, this, this);
    }

    @Override
    public <T> void onSuccessCallBack(T resultDto, String requestCode) {
        // Matched by suffix, so the full code may carry a prefix. A response code of 0 is success;
        // any other code goes to onFailureCallBack with the server message.
        if (requestCode.endsWith("queryWorkOrders")) {
            WGResponse response = MyJSONUtil.parseObject(resultDto.toString(), WGResponse.class);
            if (response.getCode() == 0) {
                List<WorkOrderQryRstDto> woInfos = MyJSONUtil.parseArray(response.getData(), WorkOrderQryRstDto.class);
                // Takes the first result and its first main info; an empty data array or main info
                // list throws here.
                MainInfo mainInfo = woInfos.get(0).getMainInfos().get(0);
                operInfos = mainInfo.getOperInfos();
                // Reversed in place and handed to the adapter as the same list, so entries
                // appended later by a confirm reply land after the reversed history.
                Collections.reverse(operInfos);
                replyList.setAdapter(new ReplyListAdapter(operInfos, FeedbackDetailActivity.this));
            } else {
                onFailureCallBack(response.getMsg(), requestCode);
            }
        } else if (requestCode.endsWith("commonReplyDTO")) {
            // After the confirm reply succeeds the screen updates locally instead of reloading: it
            // appends an entry of operation type 100, switches to the complete icon, shows the
            // hint and hides the buttons so the answer is no longer offered.
            OperInfo operInfo = new OperInfo();
            operInfo.setOperType(100);
            // When the history never loaded there is no adapter yet, so one is created over a new
            // list first; otherwise getAdapter() below would return null.
            if (operInfos == null) {
                operInfos = new ArrayList<OperInfo>();
                replyList.setAdapter(new ReplyListAdapter(operInfos, FeedbackDetailActivity.this));
            }
            operInfos.add(operInfo);
            ((BaseAdapter) replyList.getAdapter()).notifyDataSetChanged();
            statusImage.setImageResource(R.drawable.tc_feedback_complete);
            hintMessage.setVisibility(View.VISIBLE);
            confirmLayout.setVisibility(View.GONE);

            // The result carries the answer sent, which FeedbackListActivity turns into status 220
            // (resolved) or 80 for the opened row.
            Intent intent = new Intent();
            intent.putExtra("isResolved", replyIsResolved);
            // Set without finishing, so FeedbackListActivity receives it when the user leaves this
            // screen.
            setResult(RESULT_OK, intent);
        }
    }
}
