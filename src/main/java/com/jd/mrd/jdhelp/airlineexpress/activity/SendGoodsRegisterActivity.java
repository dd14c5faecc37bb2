/*
 * Collects air waybills for a departure registration by scanning codes through the inherited
 * camera capture screen or by typing them in. Each code goes to the server through queryBill. The
 * shared httpCallBack checks the returned bill for duplicates, shipper code and route, then
 * appends it to billList and the adapter together and refreshes totalView with the count. The
 * confirm button either submits all the collected codes directly when source is 1, or passes the
 * list to a detail screen and replaces it with whatever list that screen returns.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jd.mrd.common.device.DPIUtil;
import com.jd.mrd.common.device.SoftInputUtils;
import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.adapter.ScannedListAdapter;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirDepartInfoParam;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.airlineexpress.utils.AirlineExpressDialogUtil;
import com.jd.mrd.jdhelp.airlineexpress.utils.DensityUtil;
import com.jd.mrd.jdhelp.airlineexpress.view.EditDelText;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.base.view.SwipeMenu;
import com.jd.mrd.jdhelp.base.view.SwipeMenuCreator;
import com.jd.mrd.jdhelp.base.view.SwipeMenuItem;
import com.jd.mrd.jdhelp.base.view.SwipeMenuListView;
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
 * 发货登记  运单扫描列表
 * */
public class SendGoodsRegisterActivity extends CaptureActivity {

    private LinearLayout backLayout;//左上角返回键
    private TextView titleView;//中部标题
    private TextView rightTitleView;//右上角文字
    private TextView hintView;//提示文字

    private EditDelText inputEdit;
    private CheckBox flashlightCheck, inputModeCheck;
    private SwipeMenuListView billListView;//运单列表
    private TextView totalView;//确认的运单数量
    private TextView confirmView;

    private ScannedListAdapter adapter;
    private List<AirTransportBillDto> billList = new ArrayList<>();

    /**
     * Read from the intent in initViews, with 0 when the extra is absent. Only the value 1 selects
     * direct-submit mode; every other value means normal registration.
     */
    private int source;//来源，为1时直接提交
    /**
     * These four route ids are compared only in source 1 mode and only for the first bill; after
     * that, later bills are checked against the first bill's route.
     */
    public int mBeginProvinceId;//始发省份id
    public int mBeginCityId;//始发城市id
    public int mEndProvinceId;//结束省份id
    public int mEndCityId;//结束城市id
    /**
     * Matched in onActivityResult so that only the detail screen's result replaces billList.
     */
    private int detailRequestCode = 201;
    /**
     * Set from the intent only when source is 1, so it stays null in normal mode, where
     * submitDeparture is never called.
     */
    private String tplBillCode;//提交时使用的单号
    private CameraManager cameraManager;
    private View whiteView;

    /**
     * One callback serves both requests and tells them apart by the suffix of funName. Lookup
     * failures, errors and cancels are handled only for the lookup call; the submit call reacts
     * only on success.
     */
    private IHttpCallBack httpCallBack = new IHttpCallBack() {
        @Override
        public void onStartCallBack(String funName) {}

        @Override
        public <T> void onSuccessCallBack(T obj, String funName) {
            // A successful submit shows the server's message and closes the screen, which ends the
            // session.
            if (funName.endsWith("supplementAirDepartInfo")) {//提交发货登记结果
                JDBusinessCodeBean data = (JDBusinessCodeBean) obj;
                showToast(data.getMessage());
                finish();
            } else if (funName.endsWith("scanAirTransportBillDetailInfo")) {//扫描/手输单号
                // The lookup response wraps the bill in getData. The route ids are boxed numbers
                // that are unboxed here.
                AirTransportBillDto dto = (AirTransportBillDto) ((JDBusinessCodeBean) obj).getData();

                if (checkNotScanned(dto)) {//重复验证
                    // Each route end is reduced to a "province-city" key, so one string comparison
                    // checks both ids. For example, province 11 and city 2 give "11-2".
                    String beginId = dto.beginProvinceId.intValue() + "-" + dto.beginCityId.intValue();
                    String endId = dto.endProvinceId.intValue() + "-" + dto.endCityId.intValue();

                    if (billList.isEmpty()) {
                        // In direct-submit mode the first bill must carry the designated shipper
                        // code and match the route from the intent. With intent ids 11/2 to 31/5,
                        // a bill running 11-2 to 31-5 is accepted and one running 11-2 to 31-6 is
                        // rejected.
                        if (source == 1) {
                            if (dto.getShipperCode().equalsIgnoreCase("EBU4418046566487")) {//是否为京东物流运单
                                if (!beginId.equals(mBeginProvinceId + "-" + mBeginCityId) ||
                                        !endId.equals(mEndProvinceId + "-" + mEndCityId)) {//流向是否一致(beginProvinceId-beginCityId-endProvinceId-endCityId)
                                    showToast("多个运单合并发货必须流向一致！");
                                    // On a rejection the typed text is selected so the next input
                                    // replaces it; on acceptance it is cleared.
                                    if (inputEdit.getVisibility() == View.VISIBLE) {
                                        inputEdit.selectAll();
                                    }
                                } else {
                                    if (inputEdit.getVisibility() == View.VISIBLE) {
                                        inputEdit.setText("");
                                    }
                                    billList.add(dto);
                                    adapter.insertItem(dto, adapter.getCount());
                                    totalView.setText(billList.size() + "");
                                }
                            } else {
                                showToast("非京东物流运单无法与京东物流运单合并发货");
                                if (inputEdit.getVisibility() == View.VISIBLE) {
                                    inputEdit.selectAll();
                                }
                            }
                        } else {//发货登记
                            // In normal mode any first bill is accepted, and its shipper code and
                            // route become the rule for every later bill.
                            if (inputEdit.getVisibility() == View.VISIBLE) {
                                inputEdit.setText("");
                            }
                            billList.add(dto);
                            adapter.insertItem(dto, adapter.getCount());
                            totalView.setText(billList.size() + "");
                        }
                    } else {
                        // If the first bill carries the designated shipper code, a new bill must
                        // carry it too and share both route keys with the first bill to be added.
                        if (billList.get(0).getShipperCode().equalsIgnoreCase("EBU4418046566487")) {
                            if (dto.getShipperCode().equalsIgnoreCase("EBU4418046566487")) {
                                String beginIdFirst = billList.get(0).beginProvinceId.intValue() + "-" + billList.get(0).beginCityId.intValue();
                                String endIdFirst = billList.get(0).endProvinceId.intValue() + "-" + billList.get(0).endCityId.intValue();
                                if (beginIdFirst.equals(beginId) && endIdFirst.equals(endId)) {
                                    inputEdit.setText("");
                                    billList.add(dto);
                                    adapter.insertItem(dto, adapter.getCount());
                                    totalView.setText(billList.size() + "");
                                } else {
                                    showToast("多个运单合并发货必须流向一致！");
                                    if (inputEdit.getVisibility() == View.VISIBLE) {
                                        inputEdit.selectAll();
                                    }
                                }
                            } else {
                                showToast("非京东物流运单无法与京东物流运单合并发货");
                                if (inputEdit.getVisibility() == View.VISIBLE) {
                                    inputEdit.selectAll();
                                }
                            }
                        } else {
                            // When the first bill lacks the designated code, every further bill is
                            // refused, so such a list never holds more than one bill.
                            showToast("非京东物流运单仅支持单个发货");
                            if (inputEdit.getVisibility() == View.VISIBLE) {
                                inputEdit.selectAll();
                            }
                        }
                    }
                }
                // Reached for every successful lookup, whether the bill was added, rejected or
                // already in the list, so scanning always resumes after two seconds.
                restartPreviewDelayed(2000);
            }
        }

        @Override
        public void onFailureCallBack(String obj, String funName) {
            if (funName.endsWith("scanAirTransportBillDetailInfo")) {
                showToast(obj);
                // The viewfinder is hidden in typing mode, so the preview is restarted only while
                // the camera is in use.
                if (getViewfinderView().getVisibility() == View.VISIBLE) {
                    restartPreviewDelayed(2000);
                }
                if (inputEdit.getVisibility() == View.VISIBLE) {
                    inputEdit.selectAll();
                }
            }
        }

        @Override
        public void onError(NetworkError networkError, String error, String funName) {
            if (funName.endsWith("scanAirTransportBillDetailInfo")) {
                showToast(error);
                if (getViewfinderView().getVisibility() == View.VISIBLE) {
                    restartPreviewDelayed(2000);
                }
                if (inputEdit.getVisibility() == View.VISIBLE) {
                    inputEdit.selectAll();
                }
            }
        }

        @Override
        public void onCancelCallBack(String funName) {
            // A cancelled lookup restarts the preview whatever input mode is active.
            if (funName.endsWith("scanAirTransportBillDetailInfo")) {
                restartPreviewDelayed(2000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before setListeners because the listeners use the views it looks up;
        // initData in between does nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airlineexpress_activity_send_goods_register);
        initViews();
        initData();
        setListeners();
    }

    public void initViews() {
        //初始化公共标题
        backLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        titleView = (TextView) findViewById(R.id.tv_bar_titel_titel);
        titleView.setText("发货登记");

        rightTitleView = (TextView) findViewById(R.id.tv_bar_titel_right);
        hintView = (TextView) findViewById(R.id.company_name_tv);
        hintView.setText("请扫描运单号/商家单号/包裹号");
        whiteView = findViewById(R.id.view_white);
        //接收传参
        source = getIntent().getIntExtra("source", 0);
        // 始发省份ID ，始发城市ID ，目的地省份ID ，目的地城市ID
        mBeginProvinceId = getIntent().getIntExtra("beginProvinceId", 0);
        mBeginCityId = getIntent().getIntExtra("beginCityId", 0);
        mEndProvinceId = getIntent().getIntExtra("endProvinceId", 0);
        mEndCityId = getIntent().getIntExtra("endCityId", 0);
        //中部布局
        flashlightCheck = (CheckBox) findViewById(R.id.check_flashlight);
        inputModeCheck = (CheckBox) findViewById(R.id.check_changeinput);
        billListView = (SwipeMenuListView) findViewById(R.id.lv_transbill_list);
        inputEdit = (EditDelText) findViewById(R.id.et_input);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        totalView = (TextView) findViewById(R.id.tv_confirm_total);

        // Direct-submit mode hides the history link, relabels the confirm button and reads the
        // bill code used later by submitDeparture.
        if (source == 1) {
            rightTitleView.setVisibility(View.GONE);
            confirmView.setText("确定新增");
            tplBillCode = getIntent().getStringExtra("tplBillCode");
        } else {//发货登记
            rightTitleView.setVisibility(View.VISIBLE);
            rightTitleView.setText("发货历史");
            confirmView.setText("发货");
        }
        //初始化列表
        adapter = new ScannedListAdapter(this);
        billListView.setAdapter(adapter);
        initSwipeMenu();
        totalView.setText(billList.size() + "");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The scan frame is configured on every resume. This is skipped when the parent returns no
        // camera manager. The frame starts at 23% of the screen height, spans 90% of the width and
        // is 90dp tall.
        cameraManager = this.getCameraManager();
        if (cameraManager != null) {
            cameraManager.customFrame = true;
            cameraManager.frameTopRatio = (float) 0.23;
            cameraManager.frameWidthRatio = (float) 0.9;
            cameraManager.frameHeight = DensityUtil.dip2px(SendGoodsRegisterActivity.this, 90);
        }
        getViewfinderView().setScanRectTextValue(" ");
        // 高度调整
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) billListView.getLayoutParams();
        // The list is resized on each resume to half of the current display height.
        layoutParams.height = (int) (((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight() * 0.5);
        billListView.setLayoutParams(layoutParams);
    }

    public void setListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // An empty list closes the screen at once. Otherwise a dialog quotes the count,
                // for example "已扫描3个运单…", and only its confirm button finishes. The null cancel
                // listener leaves the list intact.
                if (billList.isEmpty()) {
                    finish();
                } else {
                    String str = "已扫描" + billList.size() + "个运单，返回将清空已扫数据？";
                    AirlineExpressDialogUtil.showDialog(SendGoodsRegisterActivity.this, "提示", str, "确认", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dailog, int arg1) {
                                    dailog.dismiss();
                                    finish();
                                }
                            }, null);
                }
            }
        });

        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转发货登记历史列表
                Intent intent = new Intent();
                intent.setClass(SendGoodsRegisterActivity.this, SendGoodsRegisterHistoryListActivity.class);
                startActivity(intent);
            }
        });

        flashlightCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
                // 开启与关闭闪光灯
                getCameraManager().setTorch(paramBoolean);
            }
        });

        inputModeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
                // Checking this switches to typing mode: it shows the input and the white overlay,
                // opens the keyboard and hides the viewfinder. Unchecking reverses each of these
                // steps.
                if (paramBoolean) {
                    inputEdit.setVisibility(View.VISIBLE);
                    whiteView.setVisibility(View.VISIBLE);
                    inputEdit.requestFocus();
                    SoftInputUtils.showSoftInput(inputEdit, getBaseContext());
                    getViewfinderView().setVisibility(View.GONE);
                } else {
                    inputEdit.setVisibility(View.GONE);
                    whiteView.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(inputEdit, getBaseContext());
                    getViewfinderView().setVisibility(View.VISIBLE);
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Neither submit nor the detail screen is reached with an empty list.
                if (billList.size() == 0) {
                    showToast("请扫描运单号、商家单号或包裹号");
                } else {
                    if (source == 1) {//直接提交
                        submitDeparture();
                    } else {//进入发货详情列表
                        Bundle bundle = new Bundle();
                        // The cast relies on billList being the ArrayList created at its
                        // declaration, which is only cleared and refilled afterwards, and on the
                        // bill type being Parcelable.
                        bundle.putParcelableArrayList("transList", (ArrayList<? extends Parcelable>) billList);
                        Intent intent = new Intent(SendGoodsRegisterActivity.this, SendGoodsRegisterDetailActivity.class);
                        intent.putExtras(bundle);
                        // The detail screen's returned list replaces billList in onActivityResult.
                        startActivityForResult(intent, detailRequestCode);
                    }
                }
            }
        });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent paramKeyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // Input that is blank after trimming is refused. Non-blank input is sent
                        // untrimmed.
                        if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                            showToast("请输入运单号/商家单号/包裹号");
                        } else {
                            queryBill(inputEdit.getText().toString());
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });
    }

    private void initSwipeMenu() {
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(
                        getApplicationContext());
                // Each row gets a single light grey delete item 100dp wide, so the menu index is
                // always 0 and only position matters.
                item.setBackground(new ColorDrawable(Color.parseColor("#FFF4F4F4")));
                item.setWidth(DPIUtil.dip2px(SendGoodsRegisterActivity.this, 100));
                item.setIcon(R.drawable.airlineexpress_delete_circle);

                menu.addMenuItem(item);
            }
        };
        billListView.setMenuCreator(menuCreator);
        billListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                AirlineExpressDialogUtil.showDialog(SendGoodsRegisterActivity.this, "提示", "确定删除此单么？", "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The adapter entry is removed by object before billList drops the
                                // position. Reversing the order would make billList.get(position)
                                // return the next bill, and that bill would be removed from the
                                // adapter instead.
                                adapter.remove(billList.get(position));
                                billList.remove(position);
                                totalView.setText(billList.size() + "");
                            }
                        }, null);
                // False is returned immediately; the actual removal happens only when the dialog
                // is confirmed.
                return false;
            }
        });
    }

    @Override
    @SuppressLint("MissingPermission")
    public void handleDecode(Result obj, Bitmap arg1, float arg2) {
        // A decoded result vibrates the device for 180ms and is looked up. An unusable result only
        // shows a toast. In both cases the preview is scheduled to restart, and a lookup response
        // schedules another restart.
        ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(this, obj);
        if (resultHandler != null) {
            String result = resultHandler.getDisplayText().toString();
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(180);
            queryBill(result);
        } else {
            showToast("扫描失败，请重试~");
        }
        restartPreviewDelayed(2000);
    }

    /**
     * 延时重启扫描预览
     *
     * @param delayMS 延时毫秒数
     */
    public void restartPreviewDelayed(long delayMS) {
        // Without the capture handler, for example before the camera is running, no restart is
        // queued.
        if (getHandler() != null) {
            Message msg = new Message();
            msg.what = R.id.restart_preview;
            getHandler().sendMessageDelayed(msg, delayMS);
        }
    }

    private void showToast(String str) {
        ToastUtil.text(SendGoodsRegisterActivity.this, str, Toast.LENGTH_SHORT);
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the title back button: leave at once when
        // the list is empty, otherwise confirm first.
        if (billList.isEmpty()) {
            finish();
        } else {
            String str = "已扫描" + billList.size() + "个运单，返回将清空已扫数据？";
            AirlineExpressDialogUtil.showDialog(SendGoodsRegisterActivity.this, "提示", str, "确认", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dailog, int arg1) {
                            dailog.dismiss();
                            finish();
                        }
                    }, null);
        }
    }

    /**
     * 根据输入的单号查询运单
     */
    private void queryBill(String str) {
        // The code goes out as the bill code, and the reply arrives in httpCallBack under the
        // scanAirTransportBillDetailInfo name.
        AirBillCondtionDto dto = new AirBillCondtionDto();
        dto.setBillCode(str);
        AirlineexpressRequest.scanAirTransportBillDetail(this, dto, httpCallBack);
    }

    /**
     * 检查是否已经扫描
     */
    private boolean checkNotScanned(AirTransportBillDto dto) {
        // The comparison ignores case, so "ab12" and "AB12" count as the same bill. The toast is
        // shown here, so on a duplicate the caller only restarts the preview.
        if (billList != null && billList.size() > 0) {
            for (AirTransportBillDto data : billList) {
                if (dto.getTransbillCode().equalsIgnoreCase(data.getTransbillCode())) {
                    showToast("该运单已扫描过！");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 提交发货信息
     */
    private void submitDeparture() {
        // The request carries the bill code read from the intent, every collected code and the
        // current time in epoch milliseconds.
        AirDepartInfoParam airDepartInfoParam = new AirDepartInfoParam();
        airDepartInfoParam.setTplBillCode(tplBillCode);
        airDepartInfoParam.setTransbillCodes(buildBillCodes());
        airDepartInfoParam.setOperateTime(System.currentTimeMillis());
        AirlineexpressRequest.supplementAirDepartInfo(this, airDepartInfoParam, httpCallBack);
    }

    /**
     * 单号转换
     */
    private List<String> buildBillCodes() {
        // Codes keep the order in which the bills were accepted.
        List<String> list = new ArrayList<>();
        for (AirTransportBillDto dto : billList) {
            list.add(dto.getTransbillCode());
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list is cleared for any result code from the detail screen. If no data or no
        // "transList" comes back, the screen is left with an empty list and a count of 0.
        if (requestCode == detailRequestCode) {
            billList.clear();
            if (data != null) {
                List<AirTransportBillDto> list =
                        data.getParcelableArrayListExtra("transList");
                if (list != null) {
                    billList.addAll(list);
                }
            }
            // The adapter is handed billList itself after the refill, so the two stay aligned for
            // later swipe deletions.
            adapter.setItems(billList);
            totalView.setText(billList.size() + "");
        }
    }

    /**
     * Empty; onCreate calls it between initViews and setListeners.
     */
    public void initData() {

    }

}
