/*
 * Lists the partially abnormal items of one business bill in an expandable list. onCreate finds
 * the views, then redirectToLogin reads the "businessBill" extra. If that number is non-empty it
 * sends a query with abnormal status 2, and it attaches an adapter over two lists. The success
 * callback rebuilds those lists, with one group and one child per returned item at the same index,
 * sums item quantities into the count label, and refreshes the adapter. Expand and collapse
 * callbacks keep each group's open flag in step with the list.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.RequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.AbnormalListAdapter;
import com.jd.mrd.jdhelp.function.tc.myorder.model.BusinessBillAbnormalResponse;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.ChildAbnormal;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.GroupAbnormal;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillAbnormalQuery;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillItemAbnormal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 部分异常页面
 */
public class PartAbnormalActivity extends BaseActivity implements ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener{
    private TextView abnormalCountView; // 异常数量
    private ExpandableListView abnormalList; // 异常列表
    private AbnormalListAdapter adapter; // 适配器
    private List<GroupAbnormal> groupAbnormals = new ArrayList<GroupAbnormal>();
    private List<ChildAbnormal> childAbnormals = new ArrayList<ChildAbnormal>();
    //采购单号
    private  String businessBill;
    // 异常数量
    private int abnormalCount;

    /** 查询异常商品 **/
    private void queryAbnormal(String businessBill){
        //1.Map
        HashMap<String, Object> map = new HashMap<>();
        // The method constant is reused as the request tag at 302; onSuccessCallBack matches on
        // it.
        map.put("service", TcConstants.GET_ABNORMAL_BY_BIZ_BILL_SERVICE);
        map.put("method", TcConstants.GET_ABNORMAL_BY_BIZ_BILL_METHOD);

        //query param object
        BusinessBillAbnormalQuery query= new BusinessBillAbnormalQuery();
        // Source id and name are fixed strings. The pin comes from PreferenceHelper under
        // "interface_param", with JdHelpApp.pin as the second argument.
        query.setSourceID("1");
        query.setSourceName("app");
        query.setPin(PreferenceHelper.getInstance().getString("interface_param", JdHelpApp.pin));
        query.setBusinessBill(businessBill);
        // Status 2 asks for partial abnormalities; OrderDetailActivity sends status 1 bills to
        // AllOrderAbnormalActivity instead.
        query.setAbnormalStatus(2); // 部分异常状态
        map.put("param", query);

        //2.RequestBean
        RequestBean requestBean = new RequestBean(BusinessBillAbnormalResponse.class);
        requestBean.putBody(map);
        requestBean.setTag(TcConstants.GET_ABNORMAL_BY_BIZ_BILL_METHOD);
        requestBean.setCallBack(this);

        //3.send
        RequestSender.send(requestBean, this);

    }

    public void redirectToLogin(){
        // A missing or empty bill number skips the query, so the list stays empty and the count
        // label is never set.
        businessBill =  getIntent().getStringExtra("businessBill");
        // 不为空则执行查询
        if(businessBill != null && !"".equals(businessBill)){
            // 查询包裹异常
            queryAbnormal(businessBill);
        }

        // 实例化Adapter
        adapter = new AbnormalListAdapter(this, groupAbnormals,
                childAbnormals);

        // The same list instances are handed to the adapter. onSuccessCallBack only clears and
        // refills them, never replaces them, and then notifies the adapter.
        abnormalList.setAdapter(adapter);
        setTitleText("部分异常");
        initTitleBar();
    }

    public void bindListeners() {
        // Keeps each GroupAbnormal's open flag matching the expanded state shown on screen.
        abnormalList.setOnGroupExpandListener(this);
        abnormalList.setOnGroupCollapseListener(this);
    }

    public void getFocusedEditText() {
        abnormalCountView = (TextView) findViewById(R.id.abnormal_count_tv);
        abnormalList = (ExpandableListView) findViewById(R.id.part_abnormal_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_part_abnormal_layout);
        // Views are found first, then data and adapter are set up, then listeners are added, since
        // each step uses fields the one before assigns.
        getFocusedEditText();
        redirectToLogin();
        bindListeners();
    }

    @Override
    public void onGroupCollapse(int arg0) {
        // arg0 is the group position. It indexes groupAbnormals directly, which works because
        // groups are added in list order.
        groupAbnormals.get(arg0).setOpen(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupExpand(int arg0) {
        groupAbnormals.get(arg0).setOpen(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求成功后的回调，重写该方法获得返回的结果
     *
     * @param response 返回结果，可明确强转为封装好的实体对象指定类型
     * @param tag      标签，用于区别是哪个接口的返回结果
     */
    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // Only the response tagged with the abnormal-query method constant is handled here.
        if (tag.endsWith(TcConstants.GET_ABNORMAL_BY_BIZ_BILL_METHOD)) {
            // 重置清除集合里的值
            groupAbnormals.clear();
            childAbnormals.clear();
            // 重置异常数量
            this.abnormalCount = 0;
            // 返回对象强转为实体对象
            BusinessBillAbnormalResponse abnormalResponse = (BusinessBillAbnormalResponse) response;
            List<BusinessBillItemAbnormal> abnormalItems =abnormalResponse.getItemAbnormals();

            // Each returned item yields exactly one group and one child, so index i in both lists
            // refers to the same item.
            for(BusinessBillItemAbnormal abnormal : abnormalItems){
                GroupAbnormal group = new GroupAbnormal();
                // Appending "" turns every value into a String; a null field becomes the text
                // "null".
                group.setGoodNameStr(abnormal.getSkuName() + "");
                group.setAbnormalCount(abnormal.getSkuNum()+"");
                group.setAbnormalReson(abnormal.getAbnormalReasonDesc()+"");
                groupAbnormals.add(group);

                ChildAbnormal child = new ChildAbnormal();
                child.setAbnormalDateStr(abnormal.getAbnormalDateStr() + "");
                child.setAbnormalResultStr(abnormal.getAbnormalResultDesc() + "");
                child.setRePurchaseBillCode(abnormal.getRePurchaseBillCode() +"");
                child.setNote(abnormal.getNote() +"");
                childAbnormals.add(child);
                // 设置 异常数量 及总数量
                if (abnormal.getSkuNum() != null) {
                    child.setSkuNum(abnormal.getSkuNum());
                    this.abnormalCount = this.abnormalCount
                            + abnormal.getSkuNum().intValue();
                }

            }
            // A total of zero leaves the count label unchanged.
            if(this.abnormalCount != 0){
                abnormalCountView.setText("共"+this.abnormalCount+"件");
            }

            adapter.notifyDataSetChanged();
        }
    }

}
