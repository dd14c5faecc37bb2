/*
 * Abstract base for paged, pull-to-refresh lists of rail bills. Subclasses supply the title, the
 * fixed query parameters, item binding and item clicks, and may override the search hint, the
 * right title text and its click. A single RailBillQueryParamDto is shared by every filter
 * control: search and scan set the keyword, the station pickers set the begin and end codes, and
 * reset clears the codes. Each change calls refreshView.refresh(). PullRefreshView then asks this
 * class's listener to build a request from the current parameters, parse the response and render
 * each row. onResume also refreshes, so the list reloads whenever the screen comes back into view.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.base.DeliveryExpressRequestBean;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillByConditionResponseDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillQueryParamDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.StationEntity;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;
import com.jd.mrd.jdhelp.railwayexpress.view.EditScanView;
import com.jd.mrd.jdhelp.railwayexpress.view.IEditScanListener;
import com.jd.mrd.jdhelp.railwayexpress.view.PullRefreshView;
import com.jd.mrd.scan.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public abstract class BaseExpressListActivity<K> extends BaseActivity {
    /**
     * Request codes that onActivityResult matches to decide whether a result is a scanned code or
     * a begin or end station.
     */
    private final int scanRequestCode = 101;
    private final int beginStationRequestCode = 200;
    private final int endStationRequestCode = 201;
    final int detailRequestCode = 301;
    private PullRefreshView refreshView;
    private EditScanView scanEditView;

    private TextView beginNodeView;
    private TextView endNodeView;
    private TextView resetView;
    private TextView rightTitleView;
    /**
     * Shared with subclasses, which format times with it in bindItemView.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Read afresh by createRequest on every load, so any filter change made before refresh() takes
     * effect on that load.
     */
    private RailBillQueryParamDto queryParam = new RailBillQueryParamDto();

    public enum PageType {
        RECEIVE_GOODS_CONNCET,
        SEND_GOODS_REGISTER,
        PICK_GOODS_REGISTER,
        PICK_GOODS_CONNCET
    }

    public enum DataType {
        /** 未操作数据 **/
        DATA_UNOPREATE,
        /** 历史数据 **/
        DATA_HISTORY
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.railwayexpress_activity_base_list);
        initView(savedInstanceState);
        setListener();
        // initData runs last and lets the subclass fill queryParam once. This happens inside
        // onCreate, so the parameters are set before the first refresh in onResume.
        initData(savedInstanceState);
    }

    @Override
    public void initView( final Bundle savedInstanceState) {
        setBackBtn();
        // An empty subclass title leaves the bar title as it is.
        if (!TextUtils.isEmpty(getBarTitle())) {
            setBarTitel(getBarTitle());
        }
        refreshView = (PullRefreshView)findViewById(R.id.view_pullrefresh);
        scanEditView = (EditScanView)findViewById(R.id.view_edit_scan);
        beginNodeView = (TextView)findViewById(R.id.tv_query_beginNodeName);
        endNodeView = (TextView)findViewById(R.id.tv_query_endNodeName);
        resetView = (TextView)findViewById(R.id.tv_reset);
        String hint = "";
        // An empty subclass hint falls back to the default string resource.
        if (TextUtils.isEmpty(getSearchHint())) {
            hint = getString(R.string.railwayexpress_list_edit_hint);
            scanEditView.setHint(hint);
        } else {
            hint = getSearchHint();
            scanEditView.setHint(hint);
        }
        TextView tvName = (TextView)findViewById(R.id.tv_name);
        tvName.setText(CommonBase.getCompanyName());
        rightTitleView = (TextView)findViewById(R.id.tv_bar_titel_right);
        // An empty right title hides the view, so its click handler cannot fire.
        if (TextUtils.isEmpty(getRightTitle())) {
            rightTitleView.setVisibility(View.GONE);
        } else {
            rightTitleView.setVisibility(View.VISIBLE);
            rightTitleView.setText(getRightTitle());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setQueryParams(queryParam);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here reloads the list every time the activity resumes, including after
        // returning from another screen.
        refreshView.refresh();
    }
    @Override
    public void setListener() {
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightTitleClick();
            }
        });
        resetView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Reset clears only the station filters; the keyword is kept.
                queryParam.beginNodeCode = "";
                queryParam.endNodeCode = "";
                beginNodeView.setText("");
                endNodeView.setText("");
                refreshView.refresh();
            }
        });
        beginNodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseExpressListActivity.this, StationListActivity.class);
                startActivityForResult(intent, beginStationRequestCode);
            }
        });
        endNodeView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseExpressListActivity.this, StationListActivity.class);
                startActivityForResult(intent, endStationRequestCode);
            }
        });
        scanEditView.setListener(new IEditScanListener() {
            
            @Override
            public void onSearch(String str) {
                // Search and clear both reload from the first refresh call with the updated
                // keyword.
                queryParam.keyword = str;
                refreshView.refresh();
            }
            
            @Override
            public void onScanClick() {
                Intent intent = new Intent(BaseExpressListActivity.this, CaptureActivity.class);
                startActivityForResult(intent, scanRequestCode);
            }
            
            @Override
            public void onClear() {
                queryParam.keyword = "";
                refreshView.refresh();
            }
        });
        refreshView.setRequestListener(new PullRefreshView.IRequestListener() {
            
            @SuppressWarnings("unchecked")
            private List<RailBillMixedDto> parseResultList(Object responseDto, String methodName) {
                // The result stays null unless the reply came from getRailBillByCondition and
                // holds a non-empty list. An empty list is therefore reported the same way as no
                // list.
                List<RailBillMixedDto> result = null;
                RailBillByConditionResponseDto response = (RailBillByConditionResponseDto)responseDto;
                if (methodName.endsWith("getRailBillByCondition") && response != null
                        && response.data.result != null && !response.data.result.isEmpty()) {
                    result = response.data.result;
                }
                
                return result;
            }

            private View getItemView(View cvtView, final RailBillMixedDto billDto) {
                ViewHolder holder = null;
                View view = null;
                // Row views are recycled. A new view stores its ViewHolder as its tag, and a
                // recycled view gets its holder back from the tag.
                if (cvtView == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(BaseExpressListActivity.this).inflate(R.layout.railwayexpress_item_base_list, null);
                    holder.cargoAmountView = (TextView)view.findViewById(R.id.tv_cargoAmount);
                    holder.transBillCodeView = (TextView)view.findViewById(R.id.tv_transBillCode);
                    holder.tplBillCodeView = (TextView)view.findViewById(R.id.tv_tplBillCode);
                    holder.eclpOrderCodeView =(TextView)view.findViewById(R.id.tv_eclpOrderCode);
                    holder.senderInfoView = (TextView)view.findViewById(R.id.tv_senderInfo);
                    holder.vehicleNumberView = (TextView)view.findViewById(R.id.tv_vehicleNumber);
                    holder.beginNodeNameView = (TextView)view.findViewById(R.id.tv_beginNodeName);
                    holder.endNodeNameView = (TextView)view.findViewById(R.id.tv_endNodeName);
                    holder.planDepartTimeView = (TextView)view.findViewById(R.id.tv_planDepartTime);
                    view.setTag(holder);
                }
                else {
                    holder = (ViewHolder)cvtView.getTag();
                    view = cvtView;
                }
                // Binding runs for new and recycled rows alike, so subclasses must set every field
                // they use, or old text from another bill stays visible.
                bindItemView(holder, billDto);
                return view;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void setOnItemClickListener(Object obj) {
                RailBillMixedDto billDto = (RailBillMixedDto)obj;
                onItemClick(billDto);
                
            }
            
            @SuppressWarnings("unchecked")
            @Override
            public List parseResponse(Object responseDto, String methodName) {
                return parseResultList((RailBillByConditionResponseDto)responseDto, methodName);
            }
            
            @Override
            public DeliveryExpressRequestBean createRequest(int pageNum, int pageSize) {
                // PullRefreshView supplies the page number and size; the filters come from
                // queryParam as it is when the request is built.
                return RailwayexpressRequest.buildRailBillByConditionRequest(queryParam, pageNum, pageSize);
            }

            @SuppressWarnings("unchecked")
            @Override
            public View getItemView(View cvtView, Object obj) {
                return getItemView(cvtView, (RailBillMixedDto)obj);
            }
        });
    }

    public abstract String getBarTitle();

    /**
     * 配置搜索框提示语
     */
    public String getSearchHint() {

        return "";
    }

    /**
     * 配置标题右侧文字(不显示则返回空文本即可)
     */
    public String getRightTitle() {

        return "";
    }

    /**
     * 配置列表查询参数
     * @param queryParam 待配置的查询参数
     */
    public abstract void setQueryParams(RailBillQueryParamDto queryParam);

    /**
     * 配置列表项
     * @param holder 展示的holder
     * @param billDto 运单数据
     */
    public abstract void bindItemView(ViewHolder holder, final RailBillMixedDto billDto);

    /**
     * 列表项点击事件
     */
    public abstract void onItemClick(RailBillMixedDto billDto);

    /**
     * Default for screens with no right title action.
     */
    public void onRightTitleClick() {
        // 子类不实现这个方法就什么都不会发生
    }

    /**
     * Holds the row views looked up once in getItemView and filled by bindItemView.
     */
    static class ViewHolder {
        TextView transBillCodeView;
        TextView tplBillCodeView;
        TextView eclpOrderCodeView;
        TextView senderInfoView;
        TextView vehicleNumberView;
        TextView beginNodeNameView;
        TextView endNodeNameView;
        TextView planDepartTimeView;
        TextView cargoAmountView;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. A scan result is read from the "result" extra, and
        // an empty value is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == scanRequestCode) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    // A scanned code is shown in the search box and used as the keyword, just like
                    // a typed search.
                    if (!TextUtils.isEmpty(result)) {
                        scanEditView.setText(result);
                        queryParam.keyword = result;                        
                        refreshView.refresh();
                    }
                }
                
            } else if (requestCode == beginStationRequestCode) {
                if (data != null) {
                    // 车站信息
                    StationEntity station = (StationEntity) data.getSerializableExtra("station_choice_result");
                    if (station != null) {
                        beginNodeView.setText(station.getName());
                        // As in other screens, the station code for the query comes from
                        // getPhone().
                        queryParam.beginNodeCode = station.getPhone();
                        refreshView.refresh();
                    }
                }
            } else if (requestCode == endStationRequestCode) {
                if (data != null) {
                    // 车站信息
                    StationEntity station = (StationEntity) data.getSerializableExtra("station_choice_result");
                    if (station != null) {
                        endNodeView.setText(station.getName());
                        queryParam.endNodeCode = station.getPhone();
                        refreshView.refresh();
                    }
                }
            }
        }
    }
}
