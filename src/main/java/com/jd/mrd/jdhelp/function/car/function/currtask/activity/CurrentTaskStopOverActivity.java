/*
 * Shows the current task's route: a list of stop-over entries framed by an origin/destination
 * header and a footer, plus a bottom bar whose buttons depend on the integer "ID" extra. onCreate
 * sets up the title bar, then runs initView, initData and setListener in that order; initData
 * needs the views from initView and fills the list. Clicks land in onClick, which opens the
 * handover, refuel, fee or task-detail screen and passes the shown origin and destination text as
 * extras. For ID 105, the title back button and the hardware back key open the main menu before
 * this screen closes. The network callbacks are empty, and encode/decode return their bytes
 * unchanged.
 */
package com.jd.mrd.jdhelp.function.car.function.currtask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.function.currtask.adapter.StopOverAdapter;
import com.jd.mrd.jdhelp.function.car.function.currtask.bean.StopOverInfo;
import com.jd.mrd.jdhelp.function.car.function.main.MainMeunActivity;
import com.jd.mrd.network_common.callback.DataProcessor;
import com.jd.mrd.network_common.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前任务_经停地
 */
public class CurrentTaskStopOverActivity extends BaseActivity implements DataProcessor,  HttpCallback{
    private ImageView taskDetailIv;
    private TextView  beginAreaTv,endAreaTv;
    private ListView dataLv;
    private List<StopOverInfo> stopOverList;
    private StopOverAdapter stopOverAdapter;
    private LinearLayout bottomLl;
    private Button changeWorkBtn;
    private LinearLayout stopoverAreaLl;
    private Button stopoverAreaBtn;
    private LinearLayout addOilLl;
    private Button addOilBtn,carArrivingBtn;
    private View   headerView;
    private TextView  headerBeginAreaTv,headerBeginAddressTv,headerEndAreaTv,headerEndAddressTv;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_task_stop_over);
        initTitleBar();
        setBarTitle(getResources().getString(R.string.current_task));
        initView();
        initData();
        setListener();
    }

    
    /**
     * 资源找到
     */
    public void initView() {
        taskDetailIv =  (ImageView)findViewById(R.id.task_detail_iv);
        beginAreaTv =  (TextView)findViewById(R.id.begin_area_tv);
        endAreaTv =  (TextView)findViewById(R.id.end_area_tv);
        dataLv =  (ListView)findViewById(R.id.data_lv);
        bottomLl =  (LinearLayout)findViewById(R.id.bottom_ll);
        changeWorkBtn =  (Button)findViewById(R.id.change_work_btn);
        stopoverAreaLl =  (LinearLayout)findViewById(R.id.stopover_area_ll);
        stopoverAreaBtn =  (Button)findViewById(R.id.stopover_area_btn);
        addOilLl =  (LinearLayout)findViewById(R.id.addoil_ll);
        addOilBtn =  (Button)findViewById(R.id.addoil_btn);
        carArrivingBtn =  (Button)findViewById(R.id.cararriving_btn);
        headerView = View.inflate(this, R.layout.stop_over_listview_header, null);
        headerBeginAreaTv =  (TextView)headerView.findViewById(R.id.begin_area_tv);
        headerBeginAddressTv =  (TextView)headerView.findViewById(R.id.begin_address_tv);
        headerEndAreaTv =  (TextView)headerView.findViewById(R.id.end_area_tv);
        headerEndAddressTv =  (TextView)headerView.findViewById(R.id.end_address_tv);
    }
    
    /**
     * 设置资源
     */
    public void initData() {
        
        // A missing extra defaults to 100, which matches no case, so the bottom bar keeps its
        // layout defaults. 101 and 102 enable the handover button and add the arrival button or
        // the stop-over panel. 103 and 104 only relabel it for takeover, and 104 adds the
        // stop-over panel. 105 relabels it and hides the refuel panel.
        switch (getIntent().getIntExtra("ID", 100)) {
        case 101:
            changeWorkBtn.setText(getResources().getString(R.string.stop_over_handover));
            bottomLl.setVisibility(View.VISIBLE);
            taskDetailIv.setVisibility(View.VISIBLE);
            changeWorkBtn.setEnabled(true);
            changeWorkBtn.setOnClickListener(this);
            carArrivingBtn.setVisibility(View.VISIBLE);
            carArrivingBtn.setOnClickListener(this);
            break;
        case 102:
            changeWorkBtn.setText(getResources().getString(R.string.stop_over_handover));
            bottomLl.setVisibility(View.VISIBLE);
            taskDetailIv.setVisibility(View.VISIBLE);
            changeWorkBtn.setEnabled(true);
            changeWorkBtn.setOnClickListener(this);
            stopoverAreaLl.setVisibility(View.VISIBLE);
            stopoverAreaBtn.setOnClickListener(this);
            break;
        case 103:
            changeWorkBtn.setText(getResources().getString(R.string.stop_over_takeover));
            bottomLl.setVisibility(View.VISIBLE);
            taskDetailIv.setVisibility(View.VISIBLE);
            break;
        case 104:
            changeWorkBtn.setText(getResources().getString(R.string.stop_over_takeover));
            bottomLl.setVisibility(View.VISIBLE);
            taskDetailIv.setVisibility(View.VISIBLE);
            stopoverAreaLl.setVisibility(View.VISIBLE);
            stopoverAreaBtn.setOnClickListener(this);
            break;
        case 105:
            changeWorkBtn.setText(getResources().getString(R.string.stop_over_takeover));
            bottomLl.setVisibility(View.VISIBLE);
            taskDetailIv.setVisibility(View.VISIBLE);
            addOilLl.setVisibility(View.GONE);
            changeWorkBtn.setEnabled(true);
            // This empty listener replaces the activity as the click target, so for ID 105 a tap
            // on the handover button never reaches the change_work_btn case in onClick.
            changeWorkBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                        
                }
            });
            break;

        default:
            break;
        }
        // These fixed labels are set after the switch, so every ID shows the same origin and
        // destination text. onClick later copies it into the outgoing extras.
        beginAreaTv.setText("始发地");
        endAreaTv.setText("目的地");
        headerBeginAreaTv.setText("始发地");
        headerBeginAddressTv.setText("始发地地址");
        headerEndAreaTv.setText("目的地");
        headerEndAddressTv.setText("目的地地址");
        initListData();
    }
    
    /**
     * Fills the list with six references to one StopOverInfo instance, so changing one entry
     * changes all six rows. Header and footer are added before setAdapter, which older Android
     * versions require for ListView. The footer is only added when the list is non-empty, which
     * always holds here.
     */
    private void initListData() {
        stopOverList = new ArrayList<StopOverInfo>();
        StopOverInfo task = new StopOverInfo("经停城市", "经停地", "经停地地址");
        for(int i = 0; i < 6; i++){
            stopOverList.add(task);
        }
        dataLv.addHeaderView(headerView);
        if (stopOverList.size() > 0) {
            View footerview = View.inflate(this, R.layout.stop_over_listview_footer, null);
            dataLv.addFooterView(footerview);
        }
        stopOverAdapter = new StopOverAdapter(this, stopOverList);
        dataLv.setAdapter(stopOverAdapter);
    }


    /**
     * 设置监听器
     */
    public void setListener() {
        // The refuel button gets its listener for every ID, including 105 where its panel is
        // hidden.
        taskDetailIv.setOnClickListener(this);
        addOilBtn.setOnClickListener(this);
    }

    /**
     * Routes each click by view id. The handover button sends handoverpagestate 101 and the
     * stop-over button sends 102 with a fixed stop-over city. Refuel sends refuelStateKey 203.
     * Arrival sends stopoverpagestate 1, which FeeActivity treats as arrival confirmation and ends
     * at the main menu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Title back: only ID 105 opens the main menu first; every ID then finishes this screen.
        case R.id.lv_bar_titel_back:
            if (105 == getIntent().getIntExtra("ID", 100)) {
                Intent intent = new Intent(this, MainMeunActivity.class);
                startActivity(intent);
            }
            finish();
            break;
        case R.id.task_detail_iv:
            Intent intent = new Intent(this, TaskDetailActivty.class);
            startActivity(intent);
            break;

        case R.id.change_work_btn:
            Intent intent2 = new Intent(this, HandOverActivity.class);
            intent2.putExtra("handoverpagestate", 101);
            intent2.putExtra("startCity", beginAreaTv.getText());
            intent2.putExtra("destination", endAreaTv.getText());
            startActivity(intent2);
            break;
        case R.id.stopover_area_btn:
            Intent intentStepOver = new Intent(this, HandOverActivity.class);
            intentStepOver.putExtra("handoverpagestate", 102);
            intentStepOver.putExtra("startCity", beginAreaTv.getText());
            intentStepOver.putExtra("destination", endAreaTv.getText());
            intentStepOver.putExtra("stopoverCity", "经停地");
            startActivity(intentStepOver);
            break;
        case R.id.addoil_btn:
            Intent intentAddOil = new Intent(this, RefuelActivity.class);
            intentAddOil.putExtra("refuelStateKey", 203);
            intentAddOil.putExtra("startCity", beginAreaTv.getText());
            intentAddOil.putExtra("destination", endAreaTv.getText());
            startActivity(intentAddOil);
            break;
        case R.id.cararriving_btn:
            Intent feeIntent = new Intent(this, FeeActivity.class);
            feeIntent.putExtra("stopoverpagestate", 1);
            feeIntent.putExtra("startCity", beginAreaTv.getText());
            feeIntent.putExtra("destination", endAreaTv.getText());
            startActivity(feeIntent);
            break;

        default:
            break;
        }
        
    }

    @Override
    public void onCancelCallBack(String cancelParam) {
        
    }

    @Override
    public <T> void onSuccessCallBack(T resultT, String requestType) {
        
    }

    @Override
    public void onFailureCallBack(String requestType, String errorMsg) {
        
    }

    @Override
    public void onStartCallBack(String requestType) {
        
    }

    /**
     * Both codec hooks return the input array itself, so request and response bytes pass through
     * unchanged.
     */
    @Override
    public byte[] decode(byte[] unzip) {
        return unzip;
    }

    @Override
    public byte[] encode(byte[] bytes) {
        return bytes;
    }
    
    
    
    /**
     * Only for ID 105 does back open the main menu and finish here. The key is still passed to the
     * superclass afterwards, so the default back handling also runs for every ID.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (105 == getIntent().getIntExtra("ID", 100)) {
                Intent intent = new Intent(this, MainMeunActivity.class);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
