/*
 * Shows a pull-to-refresh, paged list of air bills and acts as the base screen that subclasses
 * fill in, with D as the row item type and H as the row view holder. A subclass fills
 * queryCondition in applyQueryCondition and supplies the title, row views, binding and click
 * handling. The base class wires up the airport filters, the reset button, the search box, both
 * scan entry points and the PullRefreshView request listener, which chooses transport-bill or
 * tpl-bill paging by query type. Results from child screens come back through onActivityResult,
 * and network replies come back through onSuccessCallBack, which branches on the end of the flag
 * string. The skipRefresh flag stops onResume from reloading once after returning from a child
 * screen, because the paths that need a reload call refresh themselves.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineExpressRequestBean;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillQueryCondtionRequestDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTplBillDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillMixBean;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirportEntity;
import com.jd.mrd.jdhelp.airlineexpress.bean.PageDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.airlineexpress.view.EditScanView;
import com.jd.mrd.jdhelp.airlineexpress.view.IEditScanListener;
import com.jd.mrd.jdhelp.airlineexpress.view.PullRefreshView;
import com.jd.mrd.jdhelp.base.jdwg.JDWGSendHttp;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;

import java.util.List;

/**
 * Parsed pages are lists of AirTransportBillMixBean cast unchecked to List<D>, and several paths
 * cast a new AirTransportBillMixBean to D before calling onItemClick. Subclasses are therefore
 * expected to use that bean type, or a supertype of it, as D.
 */
public abstract class BaseAirlineListActivity<D, H> extends AirlineBaseActivity {
    /**
     * These request codes tell onActivityResult which child screen the result comes from.
     */
    private final int scanRequestCode = 101;
    private final int captureRequestCode = 102;

    private final int beginAirportRequestCode = 200;//出发航站code
    private final int endAirportRequestCode = 201;//到达航站code
    /**
     * This flag is set on every onActivityResult, whatever the result code, and cleared after each
     * onResume.
     */
    private boolean skipRefresh;//从其他页面返回结果后，跳过一次onResume中的刷新
    protected Activity hostActivity;
    /**
     * This is the shared query state. It is filled by applyQueryCondition, changed by the airport
     * picks and the reset button, and read each time a page request is built.
     */
    protected AirBillQueryCondtionRequestDto queryCondition = new AirBillQueryCondtionRequestDto();
    private PullRefreshView pullRefreshView;
    private EditScanView editScanView;
    private TextView beginNodeView;
    private TextView endNodeView;
    private TextView resetView;
    private View scanView;
    private TextView rightTitleView;
    /**
     * Holds the code returned by the capture screen so it can be passed on as packageNum once the
     * scanAirTplBillDetail reply arrives.
     */
    private String lastBillCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The anonymous listeners below use this as their Context and as the owner for
        // startActivityForResult.
        hostActivity = this;
        setContentView(R.layout.airlineexpress_activity_base_list);
        // initView must run before setListener and initData, because both of them dereference the
        // views it looks up.
        initView(savedInstanceState);
        setListener();
        initData(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel(getPageTitle());
        pullRefreshView = (PullRefreshView) findViewById(R.id.view_pullrefresh);
        editScanView = (EditScanView) findViewById(R.id.view_edit_scan);
        beginNodeView = (TextView) findViewById(R.id.tv_query_beginNodeName);
        endNodeView = (TextView) findViewById(R.id.tv_query_endNodeName);
        resetView = (TextView) findViewById(R.id.tv_reset);
        editScanView.setHint(getSearchHint());
        rightTitleView = (TextView) findViewById(R.id.tv_bar_titel_right);
        scanView = findViewById(R.id.v_scan);
        scanView.setOnClickListener(this);
        // The right title is shown only when a subclass returns non-empty text; the default
        // returns an empty string, so it stays hidden.
        if (TextUtils.isEmpty(getRightTitle())) {
            rightTitleView.setVisibility(View.GONE);
        } else {
            rightTitleView.setVisibility(View.VISIBLE);
            rightTitleView.setText(getRightTitle());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The subclass fills the query and data types here. The check below unboxes the query
        // type, so it must be set by this point.
        applyQueryCondition(queryCondition);
        // The camera capture button appears only for query type 3 combined with data type 1.
        if(3 == queryCondition.getQueryType() && 1 == queryCondition.getDataType()){
            scanView.setVisibility(View.VISIBLE);
        } else {
            scanView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!skipRefresh) {
            pullRefreshView.refresh();
        }
        // The flag is cleared unconditionally, so only the first resume after a child result is
        // skipped.
        skipRefresh = false;
    }

    @Override
    public void setListener() {
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTitleClick();
            }
        });
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both node codes to empty strings and blanks both labels, then
                // reloads with the remaining conditions.
                queryCondition.setBeginNodeCode("");
                queryCondition.setEndNodeCode("");
                beginNodeView.setText("");
                endNodeView.setText("");
                pullRefreshView.refresh();
            }
        });

        beginNodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(hostActivity, AirportListActivity.class);
                // airport_flag is 1 for the departure picker and 2 for the arrival picker. The
                // chosen airport returns through onActivityResult under the matching request code.
                newIntent.putExtra("airport_flag", 1);
                startActivityForResult(newIntent, beginAirportRequestCode);
            }
        });

        endNodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(hostActivity, AirportListActivity.class);
                newIntent.putExtra("airport_flag", 2);
                startActivityForResult(newIntent, endAirportRequestCode);
            }
        });

        editScanView.setListener(new IEditScanListener() {
            @Override
            public void onScanClick() {//点摄像头跳转到扫描页
                // The scan screen receives the current query and data types, and its result comes
                // back under scanRequestCode.
                Intent intent = new Intent(hostActivity, AirlineScanAndRequestActivity.class);
                intent.putExtra("query_type", queryCondition.getQueryType());
                intent.putExtra("data_type", queryCondition.getDataType());
                startActivityForResult(intent, scanRequestCode);
            }

            @Override
            public void onClearClick() {
            }

            @Override
            public void onSearch(String searchContent) {//点搜索按钮
                // The search reports back to this activity: a hit arrives in onSuccessCallBack
                // with the flag local_queryByBillCode.
                queryBillLocally(hostActivity, queryCondition.getQueryType(), queryCondition.getDataType(), searchContent, BaseAirlineListActivity.this);
            }
        });

        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(hostActivity, CaptureActivity.class);
                startActivityForResult(intent, captureRequestCode);
            }
        });

        pullRefreshView.setRequestListener(new PullRefreshView.IRequestListener<D, JDBusinessCodeBean<PageDto<AirTransportBillMixBean>>>() {
            @Override
            public AirlineExpressRequestBean createRequestBean(int pageNum, int pageSize) {
                // Query types 1 and 4 page through transport bills, and every other non-null type
                // pages through tpl bills. A null query type returns no request bean.
                Integer queryType = queryCondition.getQueryType();
                if (queryType != null) {
                    if (queryType.equals(1) || queryType.equals(4)) {
                        return AirlineexpressRequest.queryAirTransportBillPage(hostActivity, queryCondition, pageNum, pageSize);
                    } else {
                        return AirlineexpressRequest.queryAirTplBillPage(hostActivity, queryCondition, pageNum, pageSize);
                    }
                }
                return null;
            }

            @Override
            public List<D> parseResponse(JDBusinessCodeBean<PageDto<AirTransportBillMixBean>> jdBusinessCodeBean, String s) {
                // A missing body, missing data or an empty result all return null, so they are
                // handled the same way.
                if (jdBusinessCodeBean != null && jdBusinessCodeBean.getData() != null && jdBusinessCodeBean.getData().result != null && !jdBusinessCodeBean.getData().result.isEmpty()) {
                    return (List<D>) jdBusinessCodeBean.getData().result;
                }
                return null;
            }

            @Override
            public View getItemView(View convertView, D bean) {
                H holder;
                // A holder is created only for a new row view and stored as its tag; recycled rows
                // reuse the tagged holder.
                if (convertView == null) {
                    Pair<View, H> viewAndHolder = createViewHolder();
                    convertView = viewAndHolder.first;
                    holder = viewAndHolder.second;
                    convertView.setTag(holder);
                } else {
                    //noinspection unchecked
                    holder = (H) convertView.getTag();
                }
                bindItem(holder, bean);

                return convertView;
            }

            @Override
            public void setOnItemClickListener(D bean) {
                // For data type 1 (except query type 2), a click first fetches the bill detail so
                // onSuccessCallBack can check its status before opening it. Query type 3 looks up
                // the tpl bill code. Every other type reaching here takes the transport branch,
                // because the data type is already known to be 1. All other combinations go
                // straight to onItemClick.
                if (1 == queryCondition.getDataType() && queryCondition.getQueryType() != 2) {
                    AirTransportBillMixBean airTransportBillMixBean = (AirTransportBillMixBean) bean;
                    AirBillCondtionDto dto = new AirBillCondtionDto();
                    if (queryCondition.getQueryType() == 3) {
                        dto.setBillCode(airTransportBillMixBean.getTplBillCode());
                        AirlineexpressRequest.getAirTplBillDetail(hostActivity, dto, BaseAirlineListActivity.this);
                    } else if (queryCondition.getQueryType() == 4 || queryCondition.getDataType() == 1) {
                        dto.setBillCode(airTransportBillMixBean.getTransbillCode());
                        AirlineexpressRequest.getAirTransportBillDetail(hostActivity, dto, BaseAirlineListActivity.this);
                    }
                } else {
                    onItemClick(bean);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is set before the result code is checked, so even a cancelled child screen
        // suppresses the next reload.
        skipRefresh = true;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == scanRequestCode) {
                if (data != null) {
                    // A bean returned by the scan screen is passed to onItemClick directly,
                    // without the status check the list click performs.
                    AirTransportBillMixBean airTransportBillMixBean = data.getExtras().getParcelable("result");
                    if (airTransportBillMixBean != null) {
                        onItemClick((D) airTransportBillMixBean);
                    }
                }
            } else if (requestCode == captureRequestCode) {
                if (data != null) {
                    // The code is saved in lastBillCode before the request, so the detail screen
                    // opened on success can receive it.
                    String billCode = data.getExtras().getString("result");
                    if (!TextUtils.isEmpty(billCode)) {
                        AirBillCondtionDto dto = new AirBillCondtionDto();
                        dto.setBillCode(billCode);
                        lastBillCode = billCode;
                        AirlineexpressRequest.scanAirTplBillDetail(this, dto, BaseAirlineListActivity.this);
                    }
                }
            } else if (requestCode == beginAirportRequestCode) {//出发航站返回
                if (data != null) {
                    AirportEntity airport = (AirportEntity) data.getSerializableExtra("station_choice_result");
                    if (airport != null) {
                        beginNodeView.setText(airport.getName());
                        // The airport's getPhone() value is used as the departure node code in the
                        // query.
                        queryCondition.setBeginNodeCode(airport.getPhone());
                        pullRefreshView.refresh();
                    }
                }
            } else if (requestCode == endAirportRequestCode) {//到达航站返回
                if (data != null) {
                    AirportEntity airport = (AirportEntity) data.getSerializableExtra("station_choice_result");
                    if (airport != null) {
                        endNodeView.setText(airport.getName());
                        queryCondition.setEndNodeCode(airport.getPhone());
                        pullRefreshView.refresh();
                    }
                }
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T jdBusinessCodeBean, String flag) {
        super.onSuccessCallBack(jdBusinessCodeBean, flag);
        // Flags are matched with endsWith, so only the end of each flag string selects the branch.
        if (flag.endsWith("scanAirTplBillDetail")) {
            JDBusinessCodeBean jdBusinessCodeBean1 = (JDBusinessCodeBean) jdBusinessCodeBean;
            if (jdBusinessCodeBean1.getData() != null) {
                Intent intent = new Intent(this, PickUpRegisterDetailActivity.class);
                // Opens the pickup register screen with the tpl bill code from the reply and the
                // captured code as packageNum; null data opens nothing.
                intent.putExtra("billCode", ((AirTplBillDto) jdBusinessCodeBean1.getData()).getTplBillCode());
                intent.putExtra("packageNum", lastBillCode);
                startActivity(intent);
            }
        } else if (flag.endsWith("local_queryByBillCode")) {
            // The local search delivers the single matching bean itself, not a wrapped response.
            D airTransportBillMixBean = (D) jdBusinessCodeBean;
            onItemClick(airTransportBillMixBean);
        } else if(flag.endsWith("getAirTplBillDetailInfo")) {
            JDBusinessCodeBean jdBusinessCodeBean1 = (JDBusinessCodeBean) jdBusinessCodeBean;
            // The reply is acted on only while the query type is 3. Statuses 3100, 3200 and 3300
            // pass on a bean carrying just the tpl bill code. Any other status reloads the list
            // and shows an error toast, and null data does nothing.
            if (queryCondition.getQueryType() == 3) {
                if (jdBusinessCodeBean1.getData() != null) {
                    int status = ((AirTplBillDto) jdBusinessCodeBean1.getData()).getStatus();
                    if (status == 3100 || status == 3200 || status == 3300) {
                        AirTransportBillMixBean airTransportBillMixBean = new AirTransportBillMixBean();
                        airTransportBillMixBean.setTplBillCode(((AirTplBillDto) jdBusinessCodeBean1.getData()).getTplBillCode());
                        onItemClick((D) airTransportBillMixBean);
                    } else {
                        pullRefreshView.refresh();
                        Toast.makeText(hostActivity, R.string.bill_status_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if(flag.endsWith("getAirTransportBillDetailInfo")) {
            JDBusinessCodeBean jdBusinessCodeBean1 = (JDBusinessCodeBean) jdBusinessCodeBean;
            // Query type 1 accepts only status 100 and query type 4 accepts only status 3400; in
            // both cases the bean passed on carries just the transport bill code. Any other query
            // type ignores the reply.
            if(queryCondition.getQueryType() == 1) {
                if (jdBusinessCodeBean1.getData() != null) {
                    if (((AirTransportBillDto) jdBusinessCodeBean1.getData()).getStatus() == 100) {
                        AirTransportBillMixBean airTransportBillMixBean = new AirTransportBillMixBean();
                        airTransportBillMixBean.setTransbillCode(((AirTransportBillDto) jdBusinessCodeBean1.getData()).getTransbillCode());
                        onItemClick((D) airTransportBillMixBean);
                    } else {
                        pullRefreshView.refresh();
                        Toast.makeText(hostActivity, R.string.bill_status_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            if(queryCondition.getQueryType() == 4) {
                if (jdBusinessCodeBean1.getData() != null) {
                    if (((AirTransportBillDto) jdBusinessCodeBean1.getData()).getStatus() == 3400) {
                        AirTransportBillMixBean airTransportBillMixBean = new AirTransportBillMixBean();
                        airTransportBillMixBean.setTransbillCode(((AirTransportBillDto) jdBusinessCodeBean1.getData()).getTransbillCode());
                        onItemClick((D) airTransportBillMixBean);
                    } else {
                        pullRefreshView.refresh();
                        Toast.makeText(hostActivity, R.string.bill_status_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Sends a one-item page query (page 1, size 1) filtered by the bill code, using the given
     * query and data types. It reports the first match to callBack or reports a failure.
     */
    public static void queryBillLocally(final Activity context, final int queryType, final int dataType, String billCode, final IHttpCallBack callBack) {
        final AirBillQueryCondtionRequestDto queryDto = new AirBillQueryCondtionRequestDto();
        queryDto.setBillCode(billCode);
        queryDto.setQueryType(queryType);
        queryDto.setDataType(dataType);
        AirlineExpressRequestBean airlineExpressRequestBean;
        // Chooses the request type with the same rule as createRequestBean, so a search hits the
        // same bill kind as the list.
        if (queryType == 1 || queryType == 4) {
            airlineExpressRequestBean = AirlineexpressRequest.queryAirTransportBillPage(context, queryDto, 1, 1);
        } else {
            airlineExpressRequestBean = AirlineexpressRequest.queryAirTplBillPage(context, queryDto, 1, 1);
        }
        airlineExpressRequestBean.setCallBack(new IHttpCallBack() {
            @Override
            public void onStartCallBack(String flag) {
                // ignore
            }

            @Override
            public <T> void onSuccessCallBack(T bean, String flag) {
                JDBusinessCodeBean<PageDto<AirTransportBillMixBean>> jdBusinessCodeBean = (JDBusinessCodeBean<PageDto<AirTransportBillMixBean>>) bean;
                AirTransportBillMixBean airTransportBillMixBean = null;
                if (jdBusinessCodeBean != null && jdBusinessCodeBean.getData() != null && jdBusinessCodeBean.getData().result != null && !jdBusinessCodeBean.getData().result.isEmpty()) {
                    // Only the first element is used; with a page size of 1 the result holds at
                    // most that one item.
                    airTransportBillMixBean = jdBusinessCodeBean.getData().result.get(0);
                }
                if (airTransportBillMixBean != null) {
                    // The success is re-flagged as local_queryByBillCode so the receiver can tell
                    // it apart from the request's own flag.
                    callBack.onSuccessCallBack(airTransportBillMixBean, "local_queryByBillCode");
                } else {
                    // A missing or empty result becomes a failure, reported under the request's
                    // original flag.
                    callBack.onFailureCallBack("查无此数据", flag);
                }
            }

            @Override
            public void onFailureCallBack(String result, String flag) {
                callBack.onFailureCallBack(result, flag);
            }

            @Override
            public void onError(NetworkError error, String message, String flag) {
                callBack.onError(error, message, flag);
            }

            // Cancellation is not forwarded to callBack.
            @Override
            public void onCancelCallBack(String flag) {
            }
        });
        JDWGSendHttp.send(airlineExpressRequestBean);
    }

    public abstract String getPageTitle();

    /**
     * Called once for each new row view; returns the inflated view paired with its holder.
     */
    public abstract Pair<View, H> createViewHolder();

    public void onRightTitleClick() {

    }

    public String getRightTitle() {
        return "";
    }

    /**
     * Called once from initData. It must set the query type and data type, which choose the
     * request type, the scan button's visibility and the click path.
     */
    public abstract void applyQueryCondition(AirBillQueryCondtionRequestDto requestDto);

    public abstract void bindItem(H holder, D bean);

    /**
     * Receives list items, scanned beans and partial beans that carry only a bill code after a
     * successful status check.
     */
    public abstract void onItemClick(D bean);

    public String getSearchHint() {
        return "";
    }

    public interface DataType {
    }

    public interface QueryType {
    }
}
