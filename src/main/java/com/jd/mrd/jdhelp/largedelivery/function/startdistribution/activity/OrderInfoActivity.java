/*
 * Shows one stored delivery or pickup order and routes the courier to the follow-up screens for
 * signing, rejecting, redelivering and completing a pickup. initData loads the order row by the
 * "orderId" extra, settles the order type, fills the views, sets tag chips and button states, and
 * starts two request chains whose answers return through onSuccessCallBack and onFailureCallBack
 * by tag suffix. One chain looks up the customer's mobile, then submits an application with the
 * returned pin, and shows the open-white entry only when the decision is "1". Calls and SMS run
 * through NetCallUtil dialogs whose button clicks arrive in onClick. For type 16 a bound GPS
 * service feeds the pickup-distance check that is attached to the next screen.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.GISBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.service.LargeDeliveryGpsService;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderAgainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderRefundActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DistanceRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.activity.PickOrderDetailActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.BlankNoteBringInNewActivity;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.activity.RechargeMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.LDRechargeStringBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.LDSMSContentBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.SMSContentBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.adapter.TagListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.LDFuwuInfoResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.LDWhiteResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.UserBasicInfoVo;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.Utils;
import com.jd.mrd.jdhelp.largedelivery.function.web.activity.WarrantyWebActivity;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.NetCallUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.SoundPoolUtils;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 订单详情页
 */
public class OrderInfoActivity extends LDBaseActivity {

    /**
     * Loaded once in initData from the first row whose orderId matches the intent extra; every
     * later method reads it and assumes it is non-null.
     */
    private PS_Orders order;
    private TextView orderNoText, nameText, addressText, phoneText,
            numText, amountText, infoText;
    private Button voteButton, rejectButton ,againVoteButton;
    /**
     * Taken from the intent (default 0); 16 selects the pickup layout, and initData rewrites 0 to
     * 17 when the order source is "50".
     */
    private int orderType;

    private TextView messageSendText, phoneCallText;
    private RecyclerView tagsRecyclerView;
    private TagListAdapter tagAdapter;

    private LinearLayout remarkLayout, warrantyLayout,openWhiteLayout;
    private TextView remarkText;

    private ImageView pickupImage;
    private LargeDeliveryGpsService gpsService;
    /**
     * Holds the result of bindService so onDestroy only unbinds a connection that was actually
     * requested.
     */
    private boolean hasService = false;

    //网络电话
    private String orderId;
    /**
     * Created with this activity in initData; its dialogs' buttons are handled by id in onClick.
     */
    private NetCallUtil netCallUtil;
    /**
     * Generated when a soft-phone call starts and sent again when that call is ended.
     */
    private String callId;
    /**
     * Filled from a successful soft-phone response and passed back on hang-up; stays null if the
     * start request failed.
     */
    private String softPhoneData;
    /**
     * Set when a soft-phone call starts and reset to 0 on the recharge result; the network-call
     * button uses it to derive the remaining wait.
     */
    private long callStartTime;
    /**
     * Set only by the message-content response; the SMS send button does nothing while it is null.
     */
    private SMSContentBean smsContent;
    /**
     * Stays null until isWithinPickupZone computes it with a GPS fix; screens started afterwards
     * receive it only when it is non-null.
     */
    private DistanceRequestBean distanceRequest;
    //服务信息
    private String warrantyUrl = "";


    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_order_info_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        orderNoText = (TextView) findViewById(R.id.order_no_tv);
        nameText = (TextView) findViewById(R.id.name_tv);
        addressText = (TextView) findViewById(R.id.address_tv);
        phoneText = (TextView) findViewById(R.id.phone_tv);
        numText = (TextView) findViewById(R.id.num_tv);
        amountText = (TextView) findViewById(R.id.amount_money_tv);
        infoText = (TextView) findViewById(R.id.info_tv);
        voteButton = (Button) findViewById(R.id.vote_btn);
        rejectButton = (Button) findViewById(R.id.reject_btn);
        againVoteButton = (Button)findViewById(R.id.again_vote_btn);
        messageSendText = (TextView) findViewById(R.id.tv_message_send);
        phoneCallText = (TextView) findViewById(R.id.tv_phone_call);
        pickupImage = (ImageView) findViewById(R.id.pickup_iv);
        tagsRecyclerView = (RecyclerView) findViewById(R.id.rv_order_tags);
        warrantyLayout = findViewById(R.id.ll_warranty);
        remarkLayout = findViewById(R.id.remark_layout);
        remarkText = findViewById(R.id.remark_tv);
        openWhiteLayout = findViewById(R.id.layout_open_white);
        openWhiteLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatService.trackCustomKVEvent(this, "multistage-POS-distribution-details", null);
        setBarTitel("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getIntExtra("orderType", 0);
        Selector selector = Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId));
        order = OrdersDBHelper.getInstance().findFirstOrder(selector);
        // The type is overridden only when the caller passed no type, so an explicit type from the
        // intent always wins over the order source.
        if (orderType == 0 && "50".equals(order.getOrderSource()))
            orderType = 17;
        // Runs before the text fields are filled; it can already start the warranty-info request,
        // whose answer arrives later through the callbacks.
        updateWarrantyAndRemark();
        order.getOrderSource();

        orderNoText.setText(orderId);
        nameText.setText(order.getCustomerName());
        addressText.setText(order.getAddress());

        phoneText.setText(Utils.formatTelephone(order.getTelephone()));
        numText.setText(order.getBaQquatity());
        // The stored total price must parse as a whole long, which is passed to the cents-to-yuan
        // conversion; a non-numeric value throws here.
        amountText.setText(AmountUtil.centsToYuan(Long.parseLong(order.getTotalPrice())));

        netCallUtil = new NetCallUtil(this);

        setupTags();
        setupByOrderType();
        playSound(order.getCheckMachineEnum());
        sendTelephoneRequest();
    }


    /**
     * 根据手机号查询用户基本信息
     */
    private void sendTelephoneRequest() {
        // Skips the user lookup, and with it the whole open-white chain, when the telephone holds
        // no 11-digit mobile at its start.
        if (!TextUtils.isEmpty(getMobileNumber())) {
            LargedeLiverySentRequestControl.fetchUserBasicInfo(this, this, getMobileNumber());
        }
    }

    /**
     * 从内容中截取手机号【规则：以1开始的11位数字】
     *
     * @return
     */
    private String getMobileNumber() {
        //表达式
        Pattern p = Pattern.compile("^1\\d{10}");
        //获取给定输入序列 mobiles 针对此模式进行匹配的匹配器
        Matcher m = p.matcher(order.getTelephone());
        //true表示mobiles字串符合给定的匹配规则
        if (m.find()) return m.group();
        // With find() and only a start anchor, a longer string such as the 11 digits followed by
        // "/..." still yields just its first 11 characters, while a number not starting with 1
        // yields this empty string.
        return "";
    }

    /**
     * @param checkMachine 验机类型
     * @description 播放声音
     */
    public void playSound(int checkMachine) {
        SoundPoolUtils.getInstance(this).playSound(checkMachine);
    }

    /**
     * 延保标识为1或者含有延保标签的工单 显示延保服务入口
     */
    public void updateWarrantyAndRemark() {
        // Either flag alone shows the entry; the link is fetched now so it is ready by the time
        // the layout is tapped.
        if (order.getExtendInsurance() == 1 || order.getOrderListTag().contains("延保")) {
            warrantyLayout.setVisibility(View.VISIBLE);
            warrantyLayout.setOnClickListener(this);
            LargedeLiverySentRequestControl.fetchFuwuInfo(this, this, order.getJdPlatformCode());
        } else {
            warrantyLayout.setVisibility(View.GONE);
        }
        // The remark layout is only ever made visible here, so an order without notes keeps
        // whatever visibility the layout file gives it.
        if (!TextUtils.isEmpty(order.getReserveNotes())) {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkText.setText(order.getReserveNotes());
        }
    }

    private void setupTags() {
        String tagsString = order.getOrderDetailTag();
        // With no tags the recycler keeps its layout-file visibility and no adapter is set.
        if (TextUtils.isEmpty(tagsString)) return;

        // Tags are comma-separated, so "a,b" gives two chips; empty pieces between commas are
        // kept, but trailing empty ones are dropped by split.
        String[] tags = tagsString.split(",");
        tagsRecyclerView.setVisibility(View.VISIBLE);
        // A span count of 1 with horizontal orientation lays the chips out in a single scrolling
        // row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        tagsRecyclerView.setLayoutManager(mLayoutManager);
        tagAdapter = new TagListAdapter(this, tags);
        tagsRecyclerView.setAdapter(tagAdapter);
    }

    private void setupByOrderType() {
        // Type 16 relabels the buttons for pickup: vote opens the pickup detail and reject becomes
        // "pickup complete", which runs the distance check in handleReject.
        if (16 == orderType) {
            playSound(8194);
            setBarTitel("取件单详情");
            infoText.setVisibility(View.GONE);
            voteButton.setText("明细");
            rejectButton.setText("取件完成");
            pickupImage.setVisibility(View.VISIBLE);
            // The service binds asynchronously; until onServiceConnected runs, gpsService is null
            // and the distance check treats the courier as within the zone.
            hasService = bindService(new Intent(this, LargeDeliveryGpsService.class), gpsServiceConnection, Context.BIND_AUTO_CREATE);
            updateNewOrderButtons();
        } else if (17 == orderType) {
            infoText.setVisibility(View.VISIBLE);
            againVoteButton.setEnabled(false);
            againVoteButton.setBackgroundResource(R.color.largedelivery_gray);
            rejectButton.setEnabled(false);
            rejectButton.setBackgroundResource(R.color.largedelivery_gray);
        } else {
            infoText.setVisibility(View.VISIBLE);
            updateQOrderButtons();
        }
    }

    /**
     * 根据新工单的状态更新按钮状态
     */
    private void updateNewOrderButtons() {
        // Runs only for pickup orders that name a linked new order; without one every button stays
        // enabled.
        if (!TextUtils.isEmpty(order.getNewOrder())) {
            String newOrder = order.getNewOrder();
            Selector selector = Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", newOrder));
            List<PS_Orders> orderssS = OrdersDBHelper.getInstance().findOrders(selector);
            // An empty or null result leaves the buttons unchanged.
            if (orderssS != null && orderssS.size() >= 1) {
                // Several rows with the same id only raise a warning, and no button is disabled.
                if (orderssS.size() > 1) {
                    toast("数据库里面有多条这样的工单号的信息！", Toast.LENGTH_LONG);
                } else {
                    PS_Orders ps_orders = orderssS.get(0);
                    // State "2" on the linked order greys out redelivery; state "3" or "4" greys
                    // out reject instead, and any other state changes nothing.
                    if ("2".equals(ps_orders.getState())) {
                        againVoteButton.setEnabled(false);
                        againVoteButton.setBackgroundResource(R.color.largedelivery_gray);
                    } else if ("3".equals(ps_orders.getState()) || "4".equals(ps_orders.getState())) {
                        rejectButton.setEnabled(false);
                        rejectButton.setBackgroundResource(R.color.largedelivery_gray);
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * 根据Q工单的状态更新按钮状态
     */
    private void updateQOrderButtons() {
        // Looks for orders whose newOrder field points back at this order.
        Selector querySelector = Selector.from(PS_Orders.class).where(WhereBuilder.b("newOrder", "=", orderId));
        List<PS_Orders> orderssL = OrdersDBHelper.getInstance().findOrders(querySelector);
        // Only the first match is examined, and it counts only when its id starts with "Q" in
        // either case.
        if (orderssL != null && orderssL.size() >= 1) {
            //根据订单状态 判断 该订单有无生成Q单
            PS_Orders ps_orders = orderssL.get(0);
            // State "3" disables reject and redelivery, and state "4" disables reject and sign;
            // other states leave all three enabled.
            if ("Q".equals(ps_orders.getOrderID().substring(0, 1).toUpperCase())) {
                if ("3".equals(ps_orders.getState())) {
                    rejectButton.setEnabled(false);
                    againVoteButton.setEnabled(false);
                    rejectButton.setBackgroundResource(R.color.largedelivery_gray);
                    againVoteButton.setBackgroundResource(R.color.largedelivery_gray);
                } else if ("4".equals(ps_orders.getState())) {
                    rejectButton.setEnabled(false);
                    voteButton.setEnabled(false);
                    rejectButton.setBackgroundResource(R.color.largedelivery_gray);
                    voteButton.setBackgroundResource(R.color.largedelivery_gray);
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        infoText.setOnClickListener(this);
        voteButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        againVoteButton.setOnClickListener(this);
        phoneCallText.setOnClickListener(this);
        messageSendText.setOnClickListener(this);
        openWhiteLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Own views are matched by reference, while dialog buttons that are not fields here are
        // matched by id.
        if (v == infoText) {
            startOrderDetail(false);
        } else if (v == voteButton) {
            StatService.trackCustomKVEvent(this, "multistage-POS-distribution-details-sign", null);
            if (16 == orderType) {
                Intent intent = new Intent(this, PickOrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            } else {
                startOrderDetail(true);
            }
        } else if (v == rejectButton) {
            StatService.trackCustomKVEvent(this, "multistage-POS-distribution-details-rejection", null);
            handleReject();
        } else if (v == againVoteButton) {
            StatService.trackCustomKVEvent(this, "multistage-POS-distribution-details-redelivery", null);
            Intent intent = new Intent(this, OrderAgainActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        } else if (v == phoneCallText) {
            netCallUtil.showCallDialog();
        } else if (v.getId() == R.id.bt_call_dialog_cancle || v.getId() == R.id.fl_call_dialog_cancle) {
            // Both cancel ids only close the call dialog.
            netCallUtil.dismissDialog();
        } else if (v.getId() == R.id.bt_call_dialog_net) {
            //调用网络通话
            netCallUtil.dismissDialog();
            // Passes the part of a 6000 ms window not yet used since the soft-phone call started,
            // e.g. started 2000 ms ago gives 6000 - 2000 = 4000.
            netCallUtil.startNetCall(6000L - System.currentTimeMillis() + callStartTime);
        } else if (v.getId() == R.id.bt_call_dialog_native) {
            //调用一般通话
            netCallUtil.dismissDialog();
            String mobile = order.getTelephone();
            if (!TextUtils.isEmpty(mobile)) {
                // Only the part before the first "/" is dialled, so "a/b" calls "a".
                CommonUtil.callPhone(this, mobile.split("/")[0]);
            }
        } else if (v == messageSendText) {
            LargedeLiverySentRequestControl.fetchMessageContent(orderId, this, this);
        } else if (v.getId() == R.id.newcall_exit_bt) {
            //拨打电话&&退出电话
            if (v.getTag() == null || 1 != (Integer) v.getTag()) {
                // A missing tag, or any tag other than 1, starts a call; tag 1 ends the call
                // identified by callId.
                netCallUtil.startCalling();
                // 生成通话ID
                callId = "jdwl" + CommonUtil.createUniqueId();
                // The answer arrives under a tag ending in "softPhoneCall", where softPhoneData is
                // stored for the hang-up request.
                LargedeLiverySentRequestControl.makeSoftPhoneCall(orderId, callId, this, this);
                callStartTime = System.currentTimeMillis();
            } else {
                // Sends the callId and softPhoneData saved when this call started.
                LargedeLiverySentRequestControl.endSoftPhoneCall(callId, softPhoneData, this, this);
                netCallUtil.dismissDialog();
            }
        } else if (v.getId() == R.id.newcall_error_bt) {
            // The button's tag must be an Integer; it is forwarded unchanged as the recharge
            // screen's "type" extra.
            int type = (Integer) v.getTag();
            Intent intent = new Intent(this, RechargeMainActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
            netCallUtil.dismissDialog();
        } else if (v.getId() == R.id.newsms_send_bt) {
            String mobile = order.getTelephone();
            if (!TextUtils.isEmpty(mobile) && smsContent != null) {
                String mobileTmp = mobile.split("/")[0];
                // Sends the template id from the fetched message content to the first number
                // before "/"; the result comes back under "sendMessage".
                LargedeLiverySentRequestControl.sendSmsMessage(orderId, smsContent.getMsgTemplateId(), mobileTmp, this, this);
            }
        } else if (v.getId() == R.id.iv_dialog_close) {
            netCallUtil.dismissDialog();
        } else if (v.getId() == R.id.ll_warranty) {
            // The URL is empty until the info request answers, so an early tap does nothing.
            if (!TextUtils.isEmpty(warrantyUrl)) {
                Intent intent = new Intent(this, WarrantyWebActivity.class);
                intent.putExtra("url", warrantyUrl);
                intent.putExtra("title", getResources().getString(R.string.largedelivery_yb));
                startActivity(intent);
            }
        }else if (v.getId() == R.id.layout_open_white) {
            StatService.trackCustomKVEvent(this, "multistage_delivery_menu_apply_white_bar", null);
            // Visible only after the application result returned decision "1".
            startActivity(BlankNoteBringInNewActivity.newIntent(this));
        }
    }


    private void startOrderDetail(boolean isClick) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderSource", order.getOrderSource());
        intent.putExtra("orderType", orderType);
        intent.putExtra("isClick", isClick);
        startActivity(intent);
    }

    private void handleReject() {
        // Non-pickup orders go straight to the refund screen, carrying any distance data already
        // computed.
        if (16 != orderType) {
            startActivityWithOrder(OrderRefundActivity.class);
        } else {
            // Out of range, the courier must confirm in a dialog before the pickup detail opens;
            // the dialog's positive button starts the same screen.
            if (isWithinPickupZone()) {
                startPickOrderDetail();
            } else {
                showConfirmDialog("您的取件操作已超出客户取件地址范围，确定继续操作？");
            }
        }
    }

    private void startPickOrderDetail() {
        Intent intent = new Intent(this, PickOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        if (distanceRequest != null)
            intent.putExtra("DistanceRequestBean", distanceRequest);
        intent.putExtra("isClick", true);
        startActivity(intent);
    }

    /***
     * 判断 离取件点的距离是否在代取件区域，不在，需要操作待取件异常窗口跳转
     */
    private boolean isWithinPickupZone() {
        // Without a bound service or a last fix the check passes and distanceRequest is left as it
        // was.
        if (gpsService == null) return true;
        GISBean gis = gpsService.getLastLocation();
        if (gis == null) return true;

        // Customer coordinates are stored as strings and must parse as doubles, or this throws.
        double customerLat = Double.parseDouble(order.getCustomerLatitude());
        double customerLng = Double.parseDouble(order.getCustomerLongitude());
        double gpsLat = gis.getI();
        double gpsLng = gis.getG();
        boolean isWithinZone = true;
        // The bean comes from a static accessor on the service class and is filled in below before
        // being handed to the next screen.
        distanceRequest = LargeDeliveryGpsService.getDistanceBean();
        int beyondZoneThreshold = UserInfoUtil.getBeyondZoneThreshold();
        // A zero product means at least one coordinate is exactly 0, which is treated as having no
        // usable position.
        if (gpsLat * gpsLng != 0 && customerLat * customerLng != 0) {
            // The library returns metres, so dividing by 1000 gives kilometres; e.g. 2500 m
            // becomes 2.5.
            double distance = TencentLocationUtils.distanceBetween(customerLat, customerLng, gpsLat, gpsLng) / 1000;
            distanceRequest.setOffsetDistance(distance);
            // The threshold is compared strictly: with 2.5 km, a threshold of 3 passes and a
            // threshold of 2 fails, and a distance equal to the threshold counts as beyond the
            // zone.
            if (beyondZoneThreshold > distance) {
                isWithinZone = true;
            } else {
                isWithinZone = false;
            }
            distanceRequest.setIsBeyondZone(isWithinZone ? 0 : 1);
        } else {
            // Missing coordinates never block the pickup; they are recorded as offset -1 with zone
            // flag 2, alongside flags 0 (inside) and 1 (beyond).
            isWithinZone = true;
            distanceRequest.setOffsetDistance(-1);
            distanceRequest.setIsBeyondZone(2);
        }
        // These fields are set in both branches, so the bean always carries the order id, the GPS
        // values and the threshold used.
        distanceRequest.setWaybillCode(orderId);
        distanceRequest.setGpsLatitude(gpsLat);
        distanceRequest.setGpsLongitude(gpsLng);
        distanceRequest.setBeyondZoneThreshold(beyondZoneThreshold);
        distanceRequest.setOrderType(1);

        return isWithinZone;
    }

    private void showConfirmDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(this);
        // Only the positive action is wired; dismissing the dialog leaves the courier on this
        // screen.
        dialogUtil.showAlertDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startPickOrderDetail();
            }
        });
    }


    /**
     * 调用Activity的封装
     *
     * @param cla
     */
    public void startActivityWithOrder(Class<?> cla) {
        Intent intent = new Intent(OrderInfoActivity.this, cla);
        if (distanceRequest != null)
            intent.putExtra("DistanceRequestBean", distanceRequest);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /*获取定位服务*/
    ServiceConnection gpsServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's own binder type; after this the distance check
            // can read the last fix.
            gpsService = ((LargeDeliveryGpsService.MsgBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onDestroy() {
        // Unbinding is wrapped so a failure during teardown is only logged and super.onDestroy
        // still runs.
        if (hasService) {
            try {
                unbindService(gpsServiceConnection);
                hasService = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // Tags are matched by suffix, and each branch casts the response to the bean type that
        // request returns.
        if (tag.endsWith("softPhoneCall")) {
            LDRechargeStringBean info = (LDRechargeStringBean) response;
            // Code 0 keeps the call data for hang-up; code 1105 opens the recharge dialog with
            // type 0 and resets the call start time, and other codes change nothing.
            if (info.getResultCode() == 0) {
                softPhoneData = info.getData();
            } else if (info.getResultCode() == 1105) {
                // The argument 0 here and 1 in the SMS branch are what the recharge dialog
                // receives as its type.
                netCallUtil.showRechargeDialog(0);
                callStartTime = 0;
            }
        } else if (tag.endsWith("getMessageContentByOrder")) {
            LDSMSContentBean messageInfo = (LDSMSContentBean) response;
            // Stored so the send button can use its template id; the dialog shows the content
            // text.
            smsContent = messageInfo.getData();
            netCallUtil.showSmsDialog(smsContent.getMsgContent());
        } else if (tag.endsWith("sendMessage")) {
            LDSMSContentBean info = (LDSMSContentBean) response;
            if (info.getResultCode() == 0) {
                toast("发送短信成功", Toast.LENGTH_SHORT);
                netCallUtil.dismissDialog();
            } else if (info.getResultCode() == 1010) {
                netCallUtil.showRechargeDialog(1);
            }
        } else if (tag.endsWith("queryLargeDeliveryFuwuInfo")) {
            LDFuwuInfoResponseBean fuwuInfoResponseBean = (LDFuwuInfoResponseBean) response;
            if (fuwuInfoResponseBean != null && fuwuInfoResponseBean.getResponseCode() == 0) {
                // Only a response code of 0 replaces the URL; any other code leaves it empty.
                warrantyUrl = fuwuInfoResponseBean.getData().getLinkUrl();
            }
        } else if (tag.endsWith("execute")) {//申请白条
            LDWhiteResponseBean whiteBean = (LDWhiteResponseBean) response;
            if (whiteBean != null && whiteBean.getResponseCode() == 0) {
                // The entry is shown only when the decision result equals "1"; a null or empty
                // result keeps it hidden.
                if (whiteBean.getData() != null && !TextUtils.isEmpty(whiteBean.getData().getDecision_result()) && whiteBean.getData().getDecision_result().equals("1")) {
                    showOpenWhite();
                }
            }
        }else if (tag.endsWith("getUserBasicInfoByMobileWithMask")) {//支持开白
            UserBasicInfoVo basicInfoVo = (UserBasicInfoVo) response;
            if (basicInfoVo != null && !TextUtils.isEmpty(basicInfoVo.getPin())) {
                // A response without a pin ends the chain here, and no application is submitted.
                submitWhiteApply(basicInfoVo.getPin());
            }
        }
    }

    private void submitWhiteApply(String pin) {
        // The order id fills both the sequence number and the order field, and the same pin is
        // sent as applicant and recommender.
        Map map = new HashMap();
        map.put("seq_no_interface", order.getOrderID());
        map.put("seq_tm_interface", "20190101 00:00:00");
        map.put("apply_channel", "N");
        map.put("apply_type", "T-03");
        map.put("pin", pin);
        map.put("order_id", order.getOrderID());
        map.put("name", order.getCustomerName());
        map.put("mobile", getMobileNumber());
        map.put("recommend_pin", pin);
        map.put("recommend_pin_type", "2");
        map.put("identity_enterprise_user", "0");
        // Its answer returns under a tag ending in "execute", which decides whether the entry
        // appears.
        LargedeLiverySentRequestControl.executeSrmFilter(this, this, map);
    }

    private void showOpenWhite() {
        openWhiteLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureCallBack(String error, String tag) {
        // A failed info request still leaves a working entry by building the page URL from the
        // order id and operator id.
        if (tag.endsWith("queryLargeDeliveryFuwuInfo")) {
            //保障网页动态拼接订单号
            warrantyUrl = String.format("https://service.example/phone/largeDelivery/index?orderId=%s&deliveryManNo=%s",
                    orderId, CommonBase.getOperatorId());
        }
        // Failures of the user lookup and of the application are not passed to the base handler,
        // so nothing is shown for them; every other failure, including the info request, is.
        if (tag.endsWith("getUserBasicInfoByMobileWithMask")||tag.endsWith("execute")) {
            //open white apply onfailure ，should not show fail callback
        }else{
            super.onFailureCallBack(error, tag);
        }
    }
}
