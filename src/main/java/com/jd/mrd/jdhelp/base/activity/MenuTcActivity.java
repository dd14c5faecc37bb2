/*
 * Drives the TC home screen: onCreate binds the menu icons and an auto-scrolling advertisement
 * pager, then sends two background requests whose results all arrive in onSuccessCallBack. That
 * callback dispatches on the method name. A positive new-message count opens a dialog. An
 * advertisement list replaces the pager contents and is cached as JSON in preferences. A
 * last-modified response compares the server time with the cached time to choose between the
 * cached JSON and a fresh list request. The advertisements list is shared with the pager adapter,
 * so it is changed in place and followed by notifyDataSetChanged, and each menu tap records an
 * analytics event before opening its screen.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.advertisement.adapter.ImagePagerAdapter;
import com.jd.mrd.jdhelp.function.tc.advertisement.bean.AppAdvertisementDto;
import com.jd.mrd.jdhelp.function.tc.advertisement.bean.AppAdvertisementLastModifyResponse;
import com.jd.mrd.jdhelp.function.tc.advertisement.bean.AppAdvertisementResponse;
import com.jd.mrd.jdhelp.function.tc.bean.RequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.freight.activity.FreightActivity_new;
import com.jd.mrd.jdhelp.function.tc.myorder.activity.BusinessInfoListActivity;
import com.jd.mrd.jdhelp.function.tc.myorder.activity.MyOrderActivity;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity.MessageListActivity;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.model.SupplierDeliveryMailLogResponse;
import com.jd.mrd.jdhelp.function.tc.returngoodselftake.activity.ReturnGoodSelfTakeActivity;
import com.jd.mrd.jdhelp.function.tc.servicecenter.activity.ServiceCenterActivity;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.AutoScrollViewPager;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.mrd.network_common.util.GsonTools;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLogQuery;
import com.tencent.stat.StatService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/***
 * TC 主页
 */
public class MenuTcActivity extends BaseActivity implements HttpCallback {
    private ImageView feedbackLayout, logoutLayout, updateLayout,
            aboutLayout;

    private LinearLayout userNameText, downloadSeekBar, downloadProgressText;
    private ImageView topImage;
    private AutoScrollViewPager advertisementPager;

    private String tag = getClass().getSimpleName();
    /**
     * 第一次启动app
     */
    private boolean handler2 = PreferenceHelper.getPreferences().getBoolean("isFirstStart", true);
    /**
     * Read once when the activity is constructed; it stays true until initView stores false under
     * the same key, so the new-user event is sent only on the first launch.
     */
    private boolean projectNo = PreferenceHelper.getPreferences().getBoolean("isFirstStart_flag", true);

    private Map<String, String> userParams = new HashMap<String, String>();

    /**
     * Backing list handed to the pager adapter; the callbacks clear and refill this same instance
     * so the adapter sees the change.
     */
    private ArrayList<AppAdvertisementDto> advertisements = new ArrayList<AppAdvertisementDto>();
    private ImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_tc_new);

        userParams.put("username", PreferenceHelper.getPreferences().getString("customerName", ""));

        StatService.trackCustomKVEvent(MenuTcActivity.this, "tc_start_number", null);

        // Views must be looked up first, because initView and bindClickListeners dereference them
        // right after.
        getFocusedEditText();
        initView();
        bindClickListeners();
    }

    public void initView() {
        if (projectNo) {
            Logger.debug(tag, "=====isFirstStart==tc_new_user==");
            StatService.trackCustomKVEvent(MenuTcActivity.this, "tc_new_user", null);
            // commit() writes synchronously, so the flag is already false if the activity is
            // recreated straight away.
            PreferenceHelper.getPreferences().edit().putBoolean("isFirstStart_flag", false).commit();
        }

        //初始化adapter
        pagerAdapter = new ImagePagerAdapter(this, advertisements);
        // The adapter is attached to the still-empty list before the requests go out, so the
        // success callbacks only need to refill the list and notify.
        advertisementPager.setAdapter(pagerAdapter);
        // Pages advance every 5000 ms, that is every 5 seconds.
        advertisementPager.setInterval(5000);

        advertisementPager.startAutoScroll();

        //请求tc新消息
        requestNewMessage();

        //请求广告图片
        requestAdvertisementList();
    }

    public void bindClickListeners() {
        // All seven views send taps to onClick, which switches on the view id.
        feedbackLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        downloadProgressText.setOnClickListener(this);
        downloadSeekBar.setOnClickListener(this);
    }

    public void getFocusedEditText() {
        feedbackLayout = (ImageView) findViewById(R.id.iv_menu_tc_orderflow);
        logoutLayout = (ImageView) findViewById(R.id.iv_menu_tc_ransportation);
        updateLayout = (ImageView) findViewById(R.id.iv_menu_tc_message);
        aboutLayout = (ImageView) findViewById(R.id.iv_menu_tc_resultgood);
        topImage = (ImageView) findViewById(R.id.top_image);

        userNameText = (LinearLayout) findViewById(R.id.lv_menu_tc_dot);
        downloadSeekBar = (LinearLayout) findViewById(R.id.lv_menu_tc_service);
        downloadProgressText = (LinearLayout) findViewById(R.id.lv_menu_tc_me);

        //初始化头部广告
        advertisementPager = (AutoScrollViewPager) findViewById(R.id.vp_advertisement);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One intent is filled by the switch and started after it; each case logs its analytics
        // event before choosing the target screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_menu_tc_orderflow:
                StatService.trackCustomKVEvent(MenuTcActivity.this, "tc_order_track", null);
                intent.setClass(MenuTcActivity.this, MyOrderActivity.class);
                break;
            case R.id.iv_menu_tc_ransportation:
                StatService.trackCustomKVEvent(MenuTcActivity.this, "tc_shipment", null);
                intent.setClass(MenuTcActivity.this, FreightActivity_new.class);
                break;
            case R.id.iv_menu_tc_message:
                StatService.trackCustomKVEvent(MenuTcActivity.this, "tc_show_message", null);
                intent.setClass(MenuTcActivity.this, MessageListActivity.class);
                break;
            case R.id.iv_menu_tc_resultgood:
                StatService.trackCustomKVEvent(MenuTcActivity.this, "tc_back_result_good", null);
                intent.setClass(MenuTcActivity.this, ReturnGoodSelfTakeActivity.class);
                break;

            case R.id.lv_menu_tc_dot:
                StatService.trackCustomKVEvent(MenuTcActivity.this, "tc_branch_search", null);
                intent.setClass(MenuTcActivity.this, ServiceCenterActivity.class);
                break;
            case R.id.lv_menu_tc_service:
                StatService.trackCustomKVEvent(MenuTcActivity.this, "tc_server_info", null);
                intent.setClass(MenuTcActivity.this, BusinessInfoListActivity.class);
                break;
            case R.id.lv_menu_tc_me:
                StatService.trackCustomKVEvent(MenuTcActivity.this, "tc_my_info", null);
                intent.setClass(MenuTcActivity.this, MeTcActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("是否要退出应用？")
                    .setPositiveButton("确定", new MenuTcExitOkListener(MenuTcActivity.this))
                    .setNegativeButton("取消", new MenuTcExitCancelListener(MenuTcActivity.this)).show();
            return true;
        }
        // Only BACK is consumed, so the default back handling never finishes this activity. Other
        // keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Start, cancel and failure notifications are ignored, so after a failed request the pager and
     * top image keep the visibility last set by the layout or an earlier callback.
     */
    @Override
    public void onCancelCallBack(String method) {
    }

    @Override
    public void onFailureCallBack(String error, String method) {
    }

    @Override
    public void onStartCallBack(String method) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onSuccessCallBack(T result, String method) {
        // Dispatch is on the suffix of the method string; each request below is tagged with one of
        // these constants, so a result for NOTICE_SUPPLIER_DELIVERY_NEW_MESSAGE_METHOD takes this
        // first branch.
        if (method.endsWith(TcConstants.NOTICE_SUPPLIER_DELIVERY_NEW_MESSAGE_METHOD)) {
            SupplierDeliveryMailLogResponse vo = (SupplierDeliveryMailLogResponse) result;
            // A zero or negative count shows nothing; any positive count opens the dialog once per
            // response.
            if (vo.getNewMessageCount() > 0) {
                new AlertDialog.Builder(MenuTcActivity.this).setTitle("提示").setMessage("您收到新的退货消息！").setPositiveButton("查看", new MenuTcNewMessageOkListener(MenuTcActivity.this)).setNegativeButton("取消", new MenuTcNewMessageCancelListener(MenuTcActivity.this)).show();
            }

        } else if (method.endsWith(TcConstants.GET_LAST_APP_ADVERTISEMENT_MODIFY_DATE_METHOD)) {
            AppAdvertisementLastModifyResponse response = (AppAdvertisementLastModifyResponse) result;

            // Both the server date and the cached date use this pattern, and the date saved at the
            // end is formatted with it so that the next comparison can parse it back.
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            //后台数据最后修改时间
            String lastModifiedDate = response.getLastModifiedDate();
            Date lmDate = null;
            try {
                // On a parse failure lmDate stays null, which sends the check below to a fresh
                // list request and skips saving the date.
                lmDate = sdFormat.parse(lastModifiedDate);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            //本地广告数据最后更新时间
            String projectLastModifiedDate = PreferenceHelper.getAdvertisementModifiedDate();
            Date lastModifiedDate2 = null;
            // With no cached date the local time is taken as now, so any server modification date
            // earlier than now selects the cached JSON path.
            if (null == projectLastModifiedDate || "".equals(projectLastModifiedDate)) {
                lastModifiedDate2 = new Date(System.currentTimeMillis());
            } else {
                try {
                    lastModifiedDate2 = sdFormat.parse(projectLastModifiedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // If either date is unreadable, the list is refetched. Otherwise the cache is used
            // only when the server date is strictly before the local one, and equal or later
            // server dates also refetch. For example, a server date one hour before the cached
            // date uses the cache.
            if (lmDate == null || lastModifiedDate2 == null) {
                requestAdvertisementList();
            } else if (lmDate.before(lastModifiedDate2)) {

                //本地广告数据最后更新时间在最后修改时间之后,取本地数据
                String jsonString = PreferenceHelper.getAdvertisementJson();

                // An empty cache cannot be shown, so the list is requested even though the dates
                // say the cache is current.
                if (null == jsonString || "".equals(jsonString)) {
                    requestAdvertisementList();
                } else {
                    // Rebuilds the response from the JSON stored by the list branch below, so the
                    // string given to saveAdvertisementJson there must parse back as an
                    // AppAdvertisementResponse.
                    AppAdvertisementResponse advertisementResponse = GsonTools.fromJson(jsonString, AppAdvertisementResponse.class);

                    // An empty list hides the pager and shows the static top image instead; a
                    // non-empty list does the reverse.
                    if (advertisementResponse.getListPage().size() != 0) {
                        advertisementPager.setVisibility(View.VISIBLE);
                        topImage.setVisibility(View.GONE);

                        // The list is cleared and refilled in place because the adapter holds this
                        // exact instance.
                        advertisements.clear();
                        advertisements.addAll(advertisementResponse.getListPage());
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        advertisementPager.setVisibility(View.GONE);
                        topImage.setVisibility(View.VISIBLE);
                    }

                }

            } else {
                //后台数据最后修改时间在本地广告数据时间之后,重新请求广告数据
                requestAdvertisementList();
            }

            //重置最后更新时间文件
            if (lmDate != null) {
                // This runs whichever branch was taken, so the stored date follows the latest
                // server date and the next response is compared against it.
                PreferenceHelper.saveAdvertisementModifiedDate(sdFormat.format(lmDate));
            }

        } else if (method.endsWith(TcConstants.FIND_APP_ADVERTISEMENT_LIST_METHOD)) {
            //获取广告数据，更新界面，并保存
            AppAdvertisementResponse advertisementResponse = (AppAdvertisementResponse) result;

            if (advertisementResponse.getListPage().size() != 0) {
                advertisementPager.setVisibility(View.VISIBLE);
                topImage.setVisibility(View.GONE);

                advertisements.clear();
                advertisements.addAll(advertisementResponse.getListPage());
                pagerAdapter.notifyDataSetChanged();
            } else {
                advertisementPager.setVisibility(View.GONE);
                topImage.setVisibility(View.VISIBLE);
            }

            //保存最新广告
            PreferenceHelper.saveAdvertisementJson(advertisementResponse.toString());
        }
    }

    /***
     * 查询新消息
     */
    private void requestNewMessage() {
        // The request body is a map of service, method and param carried by RequestBean, and the
        // reply is mapped to SupplierDeliveryMailLogResponse.
        HashMap<String, Object> map = new HashMap<String, Object>();

        // 链接
        String service = TcConstants.NOTICE_SUPPLIER_DELIVERY_NEW_MESSAGE_SERVICE;
        map.put("service", service);

        String method = TcConstants.NOTICE_SUPPLIER_DELIVERY_NEW_MESSAGE_METHOD;
        map.put("method", method);


        SupplierDeliveryMailLogQuery query = new SupplierDeliveryMailLogQuery();
        query.setSourceID("1");
        query.setSourceName("app");
        // The pin comes from the stored interface_param, falling back to JdHelpApp.pin when that
        // preference is absent.
        query.setPin(PreferenceHelper.getPreferences().getString("interface_param", JdHelpApp.pin));
        map.put("param", query);

        RequestBean bean = new RequestBean(SupplierDeliveryMailLogResponse.class);
        bean.putBody(map);
        // The tag equals the method constant that onSuccessCallBack matches with endsWith.
        bean.setTag(TcConstants.NOTICE_SUPPLIER_DELIVERY_NEW_MESSAGE_METHOD);
        bean.setCallBack(this);
        bean.setShowDialog(false);
        RequestSender.send(bean, this);
    }

    /**
     * 请求广告数据
     */
    private void requestAdvertisementList() {
        // Uses the same body shape as requestNewMessage and reuses the mail-log query object as
        // param; only the service, method, tag and response class differ.
        HashMap<String, Object> map = new HashMap<String, Object>();

        // 链接
        String service = TcConstants.FIND_APP_ADVERTISEMENT_LIST_SERVICE;
        map.put("service", service);

        String method = TcConstants.FIND_APP_ADVERTISEMENT_LIST_METHOD;
        map.put("method", method);


        SupplierDeliveryMailLogQuery query = new SupplierDeliveryMailLogQuery();
        query.setSourceID("1");
        query.setSourceName("app");
        query.setPin(PreferenceHelper.getPreferences().getString("interface_param", JdHelpApp.pin));
        map.put("param", query);

        RequestBean bean = new RequestBean(AppAdvertisementResponse.class);
        bean.putBody(map);
        bean.setTag(TcConstants.FIND_APP_ADVERTISEMENT_LIST_METHOD);
        bean.setCallBack(this);
        bean.setShowDialog(false);
        RequestSender.send(bean, this);
    }
}
