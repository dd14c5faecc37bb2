/*
 * Shows the driver's transport tasks with work status 10 for one vehicle plate and opens a task's
 * detail when a row is tapped. The plate is a prefix picked from a dialog or scanned, plus a typed
 * number. Every request goes through requestTasks or initData, which fill the shared queryDto and
 * pageDto and call DeliveryFleetSendRequestControl with this activity as the callback.
 * onSuccessCallBack then merges each page into tasks, which the adapter shows. The plate prefix
 * index and number are kept in DeliveryFleetBase in onDestroy and restored in initData, so the
 * last plate comes back the next time the screen opens.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.GetTaskListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.NewPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkQueryDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDtoResponse;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskNotStartDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.view.EditTextWithDel;
import com.jd.mrd.scan.CaptureActivity;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class GetTaskActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private PullToRefreshView refreshLayout;
    private TextView plateTitleNumber;
    private EditTextWithDel plateNumberEdit;
    private ImageView scanPlateNumberIcon;

    private LinearLayout emptyView;

    private ListView taskList;
    /**
     * Shown plate prefixes. carNosIndex holds the codes read from a scanned plate, and an index
     * found there is used directly into carNos, so the two resource arrays are read as parallel
     * lists.
     */
    private String[] carNos;
    private String[] carNosIndex;
    private View rootView;
    private GetTaskListAdapter taskListAdapter;
    /**
     * Next page to request, starting at 1. It only advances when a page comes back with results,
     * so a footer refresh asks for the page after the last one loaded.
     */
    private int currentPage = 1;
    private final int pageSize = 10;
    private NewPageDto pageDto = new NewPageDto();
    private TransWorkQueryDto queryDto = new TransWorkQueryDto();
    /**
     * Index into carNos for the prefix in use, read when the query is built and saved in
     * onDestroy.
     */
    private int selectedCarNoIndex = 0;

    private final int scanRequestCode = 101;//扫码请求码
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged is what updates the rows.
     */
    private List<TransWorkSimpleDto> tasks = new ArrayList<TransWorkSimpleDto>();
    /**
     * False hides the plate header and queries history by driver only, with no vehicle number.
     */
    private boolean isDeliveryFleet = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.activity_get_task, null);
        setContentView(rootView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        trackMenuEvent();
    }

    /**
     * 统计预约菜单被点击次数
     */
    private void trackMenuEvent() {
        // Records a custom key-value event through StatService, tagged with the current app user
        // name, each time this screen is created.
        Properties properties = new Properties();
        properties.put("deliveryfleet_name", CommonBase.getAppUsername());
        StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_menu_GetTask", properties);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("获取任务");
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
        plateTitleNumber = (TextView) findViewById(R.id.tv_plate_title_number);
        plateNumberEdit = (EditTextWithDel) findViewById(R.id.et_plate_number);
        scanPlateNumberIcon = (ImageView) findViewById(R.id.iv_scan_plate_number);
        emptyView = (LinearLayout) findViewById(R.id.lv_empty_view);
        taskList = (ListView) findViewById(R.id.lv_task_list);
        // The ListView shows emptyView by itself whenever the adapter has no rows.
        taskList.setEmptyView(emptyView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isDeliveryFleet = getIntent().getBooleanExtra("IS_DELIVERY_FLEET", true);
        carNos = getResources().getStringArray(R.array.carNos);
        carNosIndex = getResources().getStringArray(R.array.carNosIndex);
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        selectedCarNoIndex = DeliveryFleetBase.getCarNoTitleIndex();
        plateTitleNumber.setText(carNos[selectedCarNoIndex]);
        plateNumberEdit.setText(DeliveryFleetBase.getCarNo());
        // Puts the cursor after the restored plate number so typing continues at the end.
        plateNumberEdit.setSelection(DeliveryFleetBase.getCarNo().length());
        taskListAdapter = new GetTaskListAdapter(GetTaskActivity.this, tasks);
        taskList.setAdapter(taskListAdapter);

        // The first query is built from the values saved in DeliveryFleetBase rather than from the
        // widgets; they hold the same plate because the widgets were just filled from them.
        resetQuery();
        if (!isDeliveryFleet) {//非运力人员
            findViewById(R.id.layout_head).setVisibility(View.GONE);
            queryDto.setVehicleNumber(null);
            DeliveryFleetSendRequestControl.selectTransWorkHistoryByDriver(GetTaskActivity.this, GetTaskActivity.this, queryDto, pageDto);
        } else {
            //请求数据
            DeliveryFleetSendRequestControl.selectTransWorkSimpleDtoByPage(GetTaskActivity.this, GetTaskActivity.this, queryDto, pageDto);
        }
    }

    @Override
    public void setListener() {
        plateTitleNumber.setOnClickListener(this);
        scanPlateNumberIcon.setOnClickListener(this);
        plateNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For Enter, only ACTION_DOWN counts, so one press does not
                // send two requests. Returning false keeps the default editor handling.
                if (
                        (actionId == EditorInfo.IME_ACTION_SEND) ||
                                (actionId == EditorInfo.IME_ACTION_DONE) ||
                                ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    // 判断用户是否已经输入正确
                    if (checkPlateInput()) {
                        // Resets to page 1 and clears the old rows before the request, so the
                        // results of a previous plate vanish at once instead of waiting for the
                        // response.
                        currentPage = 1;
                        tasks.clear();
                        taskListAdapter.notifyDataSetChanged();
                        requestTasks();
                    }
                }
                return false;
            }

        });

        taskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GetTaskActivity.this, TaskNotStartDetailActivity.class);
                // Row positions match indexes in tasks because the adapter is backed by that same
                // list.
                intent.putExtra("transWorkCode", tasks.get(position).getTransWorkCode());
                // 4097 is matched in onActivityResult, where a RESULT_OK from the detail screen
                // closes this activity as well.
                startActivityForResult(intent, 4097);
            }
        });
    }


    /**
     * 重置查询条件
     */
    private void resetQuery() {
        // Status 10, carrier type 2 and the driver code are set the same way here and in
        // requestTasks, so the first load and later reloads send the same filter.
        currentPage = 1;
        tasks.clear();
        pageDto.setCurrentPage(currentPage);
        pageDto.setPageSize(pageSize);
        List<Integer> workStatusList = new ArrayList<Integer>();
        workStatusList.add(10);
        queryDto.setCarrierType(2);
        queryDto.setDriverCode(CommonBase.getDriverCode());
        queryDto.setWorkStatusList(workStatusList);
        queryDto.setVehicleNumber(carNos[DeliveryFleetBase.getCarNoTitleIndex()] + DeliveryFleetBase.getCarNo());
    }

    /**
     * 输入的车牌号码是否完整
     */
    private boolean checkPlateInput() {
        // Both the prefix and the number must be non-empty before a search by keyboard action is
        // sent.
        if (TextUtils.isEmpty(plateTitleNumber.getText().toString()) || TextUtils.isEmpty(plateNumberEdit.getText().toString())) {
            toast("请先完善车牌号！", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 请求数据
     */
    private void requestTasks() {
        // The page number is copied into the shared pageDto before every call, because the request
        // reads the page only from that object.
        pageDto.setCurrentPage(currentPage);
        pageDto.setPageSize(pageSize);
        List<Integer> workStatusList = new ArrayList<Integer>();
        workStatusList.add(10);
        queryDto.setCarrierType(2);
        queryDto.setDriverCode(CommonBase.getDriverCode());
        queryDto.setWorkStatusList(workStatusList);
        // The vehicle number is the chosen prefix joined with the trimmed input, for example a
        // prefix "X" with the input " 12345 " gives "X12345".
        queryDto.setVehicleNumber(carNos[selectedCarNoIndex] + plateNumberEdit.getText().toString().trim());
        if (!isDeliveryFleet) {//非运力人员
            queryDto.setVehicleNumber(null);
            DeliveryFleetSendRequestControl.selectTransWorkHistoryByDriver(GetTaskActivity.this, GetTaskActivity.this, queryDto, pageDto);
        } else {
            //请求数据
            DeliveryFleetSendRequestControl.selectTransWorkSimpleDtoByPage(GetTaskActivity.this, GetTaskActivity.this, queryDto, pageDto);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_plate_title_number) {
            showCarNoDialog();
        } else if (v.getId() == R.id.iv_scan_plate_number) {
            startActivityForResult(new Intent(GetTaskActivity.this, CaptureActivity.class), scanRequestCode);
        }
    }

    /**
     * 显示车牌前缀编号
     */
    private void showCarNoDialog() {
        // Picking an item stores its index straight away, and the confirm button copies that
        // prefix into the title view that checkPlateInput reads.
        new AlertDialog.Builder(this).setTitle("请选择").setSingleChoiceItems(carNos, selectedCarNoIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedCarNoIndex = which;
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selectedCarNoIndex > -1) {
                    plateTitleNumber.setText(carNos[selectedCarNoIndex]);
                    dialog.dismiss();
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so this branch expects the scanner to return extras
        // holding "result".
        if (requestCode == scanRequestCode && resultCode == RESULT_OK) {//扫描车辆二维码成功后返回
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            // A scan result shorter than three characters is rejected. The first
            // three are a prefix code looked up in carNosIndex, and the rest is the number.
            if (result.length() < 3) {
                toast("车牌二维码无效！", Toast.LENGTH_SHORT);
                return;
            }
            String titleNumber = result.substring(0, 3);
            String carNo = result.substring(3);
            // An unknown prefix code makes findCarNoIndex return 0, so the first prefix in carNos
            // is shown instead.
            selectedCarNoIndex = findCarNoIndex(titleNumber);
            plateTitleNumber.setText(carNos[selectedCarNoIndex]);
            plateNumberEdit.setText(carNo);
            plateNumberEdit.setSelection(plateNumberEdit.getText().toString().length());
            // The old rows are not cleared here; the response clears them because currentPage is
            // back at 1.
            currentPage = 1;
            requestTasks();
        } else if (requestCode == 4097
                && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 找到车牌前缀索引
     *
     * @param titleNumber
     * @return
     */
    private int findCarNoIndex(String titleNumber) {
        // Defaults to 0 when nothing matches, so the caller always gets a valid index into carNos.
        int index = 0;
        for (int i = 0; i < carNosIndex.length; i++) {
            if (titleNumber.equals(carNosIndex[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Ends whichever pull animation is running; it is called on both success and failure so the
     * spinner never stays on.
     */
    private void stopRefreshing() {
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Header pull reloads from page 1, and the success callback then replaces the list instead
        // of appending to it.
        currentPage = 1;
        requestTasks();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        requestTasks();
    }

    @Override
    public <T> void onSuccessCallBack(T response, String method) {
        super.onSuccessCallBack(response, method);
        // Only the two task queries are handled, matched by the end of the method name, so
        // responses to other calls made by the base class are ignored here.
        if (method.endsWith("selectTransWorkSimpleDtoByPage") || method.endsWith("selectTransWorkHistoryByDriver")) {
            TransWorkSimpleDtoResponse dtoResponse = (TransWorkSimpleDtoResponse) response;
            // Page 1 replaces the list. For example, 10 results on page 1 leave 10 rows and
            // currentPage at 2; an empty page 2 then shows the "no more tasks" toast and leaves
            // currentPage at 2.
            if (currentPage == 1) {
                tasks.clear();
            }
            stopRefreshing();
            List<TransWorkSimpleDto> results = dtoResponse.getData().getResult();
            if (results == null || results.isEmpty()) {
                if (currentPage == 1) {
                    Toast.makeText(GetTaskActivity.this, "任务列表为空！", Toast.LENGTH_SHORT).show();
                } else if (currentPage > 1) {
                    Toast.makeText(GetTaskActivity.this, "没有更多任务了！", Toast.LENGTH_SHORT).show();
                }
            } else {
                currentPage++;
                tasks.addAll(results);
            }
            taskListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailureCallBack(String errorMsg, String method) {
        super.onFailureCallBack(errorMsg, method);
        if (method.endsWith("selectTransWorkSimpleDtoByPage") || method.endsWith("selectTransWorkHistoryByDriver")) {
            stopRefreshing();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the plate so initData and resetQuery can restore it when the screen opens again.
        DeliveryFleetBase.setCarNoTitleIndex(selectedCarNoIndex);
        DeliveryFleetBase.setCarNo(plateNumberEdit.getText().toString().trim());
    }
}
