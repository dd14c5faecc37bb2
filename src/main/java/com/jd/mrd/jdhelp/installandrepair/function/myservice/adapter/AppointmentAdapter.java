/*
 * Binds a list of OrderInfo rows to item views for a service-order screen, and the list mode
 * passed in decides how each row behaves. Modes 101 and 103 show an appointment-customer button
 * and, when allowed, a cancel-grab button. Every other mode shows a feedback button and a
 * dispatcher phone, and mode 102 adds a check-in button. Row buttons either start other activities
 * through startActivityForResult, with the mode as request code, or send network requests.
 * Reassignment results go to the caller's callback, while cancel-grab and punch results come back
 * to this adapter's onSuccessCallBack. cancelPosition and punchPosition carry the clicked row from
 * the click to that asynchronous result.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.location.TencentLocationHelper;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.AppintmentCustomerActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.AppintmentCustomerForCleanActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.FeedBackActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.ResultFeedBackActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.ResultFeedBackforCleanActivity;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.installandrepair.util.Utils;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.activity.OrderInfoActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.activity.DeliveryServiceFeedBackActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.activity.GoHomeInstallFeedBackActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.activity.PickUpGoodInstallFeedBackActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity.FeedbackNewActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.activtiy.ReservationCustomerActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 默认为预约安装单；也支持预约清洗单
 * 
 */
public class AppointmentAdapter extends BaseAdapter implements IHttpCallBack {

	/**
	 * The list reference is kept as given, not copied, so when onSuccessCallBack removes a
	 * cancelled order the caller's list shrinks too.
	 */
	private ArrayList<OrderInfo> orders;// 安装单列表

	private BaseActivity activity;

	/**
	 * Reassignment reasons, loaded once in the constructor and indexed by selectedReasonIndex; the
	 * chosen entry's text is what gets sent.
	 */
	private String[] reasons;

	/**
	 * Index into reasons picked in the reassignment dialog, where -1 means nothing is picked and
	 * the confirm button refuses to submit. There is one field for the whole adapter, so a choice
	 * made on one row is preselected the next time the dialog opens on any row.
	 */
	private int selectedReasonIndex = -1;

	/**
	 * Compared against 101, 102 and 103 in getView; it is also sent as the intent type and request
	 * code of every activity started from a row.
	 */
	private int mode;// 列表类型

	/**
	 * Receives only the result of the reassignment request; cancel-grab and punch requests report
	 * to this adapter instead.
	 */
	private IHttpCallBack callBack;

	/**
	 * Sent as engineerState with every reassignment request; fixed in the constructor from the
	 * mode.
	 */
	private String engineerState = "";

	/**
	 * Both positions start at -1 and are set by a click before its request goes out.
	 * onSuccessCallBack checks them against orders.size() before using them.
	 */
	private int cancelPosition = - 1;// 抢单取消后的刷新
	private int punchPosition = - 1;// 打卡后的刷新
	/**
	 * Created once per adapter and reused for every punch; its callbacks read punchPosition and
	 * orders.
	 */
	private TencentLocationHelper locationHelper;

	/**
	 * The string array resource must exist, because reasons is read here before any row is shown.
	 */
	public AppointmentAdapter(BaseActivity activity, ArrayList<OrderInfo> orders, int mode, IHttpCallBack callBack) {
		this.orders = orders;
		this.activity = activity;
		this.mode = mode;
		this.callBack = callBack;
		reasons = this.activity.getResources().getStringArray(R.array.installandrepair_apply_modify);
		// For example, mode 103 yields "13" and mode 104 yields "23". These are the same values
		// that getView treats as the reassigning order states.
		if (mode == 101 || mode == 103) {
			engineerState = "13";
		} else {
			engineerState = "23";
		}
		// The helper is created eagerly, so the first punch needs no setup.
		initLocationHelper();
	}

	/**
	 * Builds the helper whose callbacks finish a punch that requestPunchWithLocation started.
	 */
	private void initLocationHelper() {
		locationHelper = new TencentLocationHelper(activity) {
			@Override
			protected void onLocationReceived(TencentLocation loc, int errno, String info) {
				// A good fix sends punchHome for the row in punchPosition with that fix's
				// longitude and latitude, and the reply reaches onSuccessCallBack. punchPosition
				// must therefore be set before location is requested, as the sign-in click does.
				if (errno == TencentLocation.ERROR_OK) {
					SpeedJDInstalledSendRequestControl.punchHome(orders.get(punchPosition).getImOrderId(), loc.getLongitude(),
							loc.getLatitude(), activity, AppointmentAdapter.this);
				} else {
					// The progress dialog shown before locating is closed here, because no request
					// follows a failed fix.
					NetworkConstant.getDialog().dismissDialog(activity);
					Toast.makeText(activity, "定位失败，请检查手机设置", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			protected void onStatusChanged(String provider, int status, String info) {

			}

			@Override
			protected void onRequestFailed() {
				// Same handling as a failed fix: close the progress dialog and tell the user to
				// check the phone's settings.
				NetworkConstant.getDialog().dismissDialog(activity);
				Toast.makeText(activity, "定位失败，请检查手机设置", Toast.LENGTH_LONG).show();
			}
		};
	}

	/**
	 * Shows the progress dialog, then starts location updates with 30 * 1000 = 30000 and true. The
	 * outcome arrives in onLocationReceived or onRequestFailed.
	 */
	private void requestPunchWithLocation() {
		NetworkConstant.getDialog().showDialog(activity);
		locationHelper.startLocationUpdates(30 * 1000L, true);
	}

	/**
	 * Caches a row's child views, stored as the view tag, so recycled rows skip the findViewById
	 * lookups.
	 */
	class ViewHolder {
		TextView dataText;

		TextView orderIdText;// 安装单号

		TextView orderNoLabel;// 单据号标签

		TextView goodNameText;// 商品名称

		TextView installStateText;// 安装状态

		TextView customerNameText;// 客户名称

		TextView addressText;// 地址

		Button applyModifyButton;// 申请改派

		Button customerButton;// 预约客户

		Button feedbackButton;// 反馈

		ImageView newImage;// new

		ImageView freeImage;// 免安装

		ImageView oneShopImage;// 是否是一号店标记
		
		ImageView onlineShopImage; // 线上订单标记

		Button phoneButton;// 电话

		LinearLayout orderStateLayout;

		TextView orderStateText;// 订单状态

		LinearLayout dispatchLayout;// 调度员电话布局

		Button dispatchPhoneButton; // 打电话给调度员

		LinearLayout speedInstallLayout;// 专送安layout

		TextView deliveryTimeText;// 配送时间

		Button cancelGrabButton;// 取消抢单

		Button signInButton;// 签到打卡

		TextView speedNameText; // 专送安名字
	}

	@Override
	public int getCount() {
		// One row per order; the count drops after a successful cancel-grab removes one.
		return orders.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when a row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// Fills one row. Because views are recycled, every visibility, text and enabled flag that
		// some order changes must be set on every path, or the previous row's values would stay.
		ViewHolder holder = null;
		View view = null;
		// A null convertView means no view can be reused, so the layout is inflated and its
		// children are looked up once and saved in a new holder.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the list sizes the row when it is added.
			view = LayoutInflater.from(activity).inflate(R.layout.install_repair_appintment_item_layout, null);

			holder.dataText = (TextView) view.findViewById(R.id.data_text);
			holder.orderIdText = (TextView) view.findViewById(R.id.install_no_text);
			holder.orderNoLabel = (TextView) view.findViewById(R.id.tv_install_no);
			holder.goodNameText = (TextView) view.findViewById(R.id.good_name_text);
			holder.installStateText = (TextView) view.findViewById(R.id.install_state_text);
			holder.customerNameText = (TextView) view.findViewById(R.id.customer_name_text);
			holder.addressText = (TextView) view.findViewById(R.id.address_text);
			holder.applyModifyButton = (Button) view.findViewById(R.id.apply_modify_btn);
			holder.customerButton = (Button) view.findViewById(R.id.appintment_customer_btn);
			holder.feedbackButton = (Button) view.findViewById(R.id.feedback_btn);
			holder.newImage = (ImageView) view.findViewById(R.id.new_image);
			holder.freeImage = (ImageView) view.findViewById(R.id.free_image);
			holder.oneShopImage = (ImageView) view.findViewById(R.id.no1shop_image);
			holder.onlineShopImage = (ImageView) view.findViewById(R.id.online_shop_image);
			holder.phoneButton = (Button) view.findViewById(R.id.phone_text);
			holder.orderStateLayout = (LinearLayout) view.findViewById(R.id.order_state_layout);
			holder.orderStateText = (TextView) view.findViewById(R.id.order_state_text);
			holder.dispatchPhoneButton = (Button) view.findViewById(R.id.dispatch_phone);
			holder.dispatchLayout = (LinearLayout) view.findViewById(R.id.dispatch_layout);
			holder.speedInstallLayout = (LinearLayout) view.findViewById(R.id.speedJdInstall_layout);
			holder.deliveryTimeText = (TextView) view.findViewById(R.id.delivery_time_tv);
			holder.cancelGrabButton = (Button) view.findViewById(R.id.cancel_grab_order_btn);
			holder.signInButton = (Button) view.findViewById(R.id.sign_in_btn);
			holder.speedNameText = (TextView) view.findViewById(R.id.speed_name_text);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		final OrderInfo orderInfo = orders.get(position);

		// The generic label is set first so that an order type other than 1, 0, 21 or 22 does not
		// keep a recycled row's label. Order types 21 and 22 get the same label.
		holder.orderNoLabel.setText("单号");
		if ("1".equals(orderInfo.getOrderType())) {
			holder.orderNoLabel.setText("安维单号");
		} else if ("0".equals(orderInfo.getOrderType())) {
			holder.orderNoLabel.setText("安装单号");
		} else if ("21".equals(orderInfo.getOrderType()) || "22".equals(orderInfo.getOrderType())) {
			holder.orderNoLabel.setText("净洗单号");
		}
		// 线上订单提示
		if ("2".equals(orderInfo.getBillChannel())) {
			holder.onlineShopImage.setVisibility(View.VISIBLE);
		} else{
			holder.onlineShopImage.setVisibility(View.GONE);
		}
		// Date and time are joined by two tab characters.
		holder.dataText.setText(orderInfo.getServiceDate() + "\t\t" + orderInfo.getServiceTime());
		holder.orderIdText.setText(orderInfo.getImOrderId());
		holder.goodNameText.setText(orderInfo.getProductcategoryName());
		holder.customerNameText.setText(orderInfo.getCustomerName());
		holder.addressText.setText(orderInfo.getCustomerAddress());
		// Both layouts are hidden here first; further down, only mode 101 shows the state layout
		// and only a non-empty dispatcher number shows the dispatch layout.
		holder.orderStateLayout.setVisibility(View.GONE);
		holder.dispatchLayout.setVisibility(View.GONE);
		 
		// The button shows the masked number, but its click handler dials the full
		// getCustomerMobile value. With no number the button is cleared and disabled.
		if (!TextUtils.isEmpty(orderInfo.getCustomerMobile())) {
			holder.phoneButton.setText(Utils.maskPhone(orderInfo.getCustomerMobile()));
			holder.phoneButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.phoneButton.setEnabled(true);
		} else {
			holder.phoneButton.setText("");
			holder.phoneButton.setEnabled(false);
		}

		// When the dispatcher number is empty the old text is left in place, but the layout stays
		// hidden because of the reset above.
		if (!TextUtils.isEmpty(orderInfo.getSchedueCustomerMobile())) {
			holder.dispatchPhoneButton.setText(Utils.maskPhone(orderInfo.getSchedueCustomerMobile()));
			holder.dispatchPhoneButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}

		if (orderInfo.isNew()) {
			holder.newImage.setVisibility(View.VISIBLE);
		} else {
			holder.newImage.setVisibility(View.GONE);
		}

		if ("1".equals(orderInfo.getOneShopFlag())) {
			holder.oneShopImage.setVisibility(View.VISIBLE);
		} else {
			holder.oneShopImage.setVisibility(View.GONE);
		}

		// States 13/23 (reassigning) and 14/24/25 (awaiting review) disable all three buttons. The
		// default branch re-enables them, which a recycled row needs.
		switch (orderInfo.getOrderState()) {
		case 13:
		case 23: // 改派中
			holder.applyModifyButton.setText("改派中");
			holder.customerButton.setText("预约客户");
			holder.feedbackButton.setText("结果反馈");
			holder.applyModifyButton.setEnabled(false);
			holder.customerButton.setEnabled(false);
			holder.feedbackButton.setEnabled(false);
			break;
		case 14:
		case 24: // 待审核
			holder.applyModifyButton.setText("申请改派");
			holder.customerButton.setText("待审核");
			holder.feedbackButton.setText("待审核");
			holder.applyModifyButton.setEnabled(false);
			holder.customerButton.setEnabled(false);
			holder.feedbackButton.setEnabled(false);
			break;
		case 25:// 待审核
			holder.applyModifyButton.setText("申请改派");
			holder.customerButton.setText("待审核");
			holder.feedbackButton.setText("待审核");
			holder.applyModifyButton.setEnabled(false);
			holder.customerButton.setEnabled(false);
			holder.feedbackButton.setEnabled(false);
			break;
		default:
			holder.applyModifyButton.setText("申请改派");
			holder.feedbackButton.setText("结果反馈");
			holder.customerButton.setText("预约客户");
			holder.applyModifyButton.setEnabled(true);
			holder.customerButton.setEnabled(true);
			holder.feedbackButton.setEnabled(true);
			break;
		}

		// Fast orders show the extra name label and a highlight colour on the product name. Their
		// delivery-time block appears only when getDeliveryStatus() is not 0.
		if (orderInfo.getIsFast() == 1) {
			holder.speedNameText.setVisibility(View.VISIBLE);
			holder.goodNameText.setTextColor(activity.getResources().getColor(R.color.installandrepair_my_service_new_prompt_color));
			if (orderInfo.getDeliveryStatus() == 0) {
				holder.speedInstallLayout.setVisibility(View.GONE);
			} else {
				holder.speedInstallLayout.setVisibility(View.VISIBLE);
				holder.deliveryTimeText.setText(orderInfo.getDeliveryTime());
			}
		} else {
			holder.speedNameText.setVisibility(View.GONE);
			holder.speedInstallLayout.setVisibility(View.GONE);
			holder.goodNameText.setTextColor(activity.getResources().getColor(R.color.installandrepair_appintment_item_data_color));
		}

		if (orderInfo.getFreeinstall() == 1) // 免安装
		{
			holder.freeImage.setVisibility(View.VISIBLE);
		} else {
			holder.freeImage.setVisibility(View.GONE);
		}

		// Modes 101 and 103 use the appointment-customer layout of the row; every other mode uses
		// the feedback layout in the else branch.
		if (mode == 101 || mode == 103) {

			// Only mode 101 shows the state line. For an opType of "0" it holds the delivery info;
			// otherwise it holds the status name followed by the modify date in parentheses.
			if (mode == 101) {
				if ("0".equals(orderInfo.getOpType())) {
					holder.orderStateText.setText(orderInfo.getDeliveryInfo());
				} else {
					holder.orderStateText.setText(orderInfo.getOrderOrderStatusName() + "(" + orderInfo.getOrderModifyDate() + ")");
				}
				holder.orderStateLayout.setVisibility(View.VISIBLE);
				if ("0".equals(orderInfo.getOpType()))
					holder.applyModifyButton.setVisibility(View.GONE);
				else
					holder.applyModifyButton.setVisibility(View.VISIBLE);
			} else {
				holder.orderStateLayout.setVisibility(View.GONE);
			}

			// Only order state 15 gets a status text, looked up from InstallAndRepairConstants
			// with the state as a string; every other state clears it.
			if (orderInfo.getOrderState() == 15) {
				holder.installStateText.setText(InstallAndRepairConstants.getReserveStatusText(orderInfo.getOrderState() + ""));
			} else {
				holder.installStateText.setText("");
			}

			holder.feedbackButton.setVisibility(View.GONE);
			holder.customerButton.setVisibility(View.VISIBLE);
			// Target activity is chosen in this order: fast orders first, then opType "0", then
			// order types 21/22, then the default. A fast order of type 21 therefore opens
			// ReservationCustomerActivity.
			holder.customerButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					if (orderInfo.getIsFast() == 1) { // 专送安预约客户
						intent.setClass(activity, ReservationCustomerActivity.class);
					} else if ("0".equals(orderInfo.getOpType())) {
						intent.setClass(activity, OrderInfoActivity.class);
					} else if ("21".equals(orderInfo.getOrderType()) || "22".equals(orderInfo.getOrderType())) {
						// 净洗预约客户用单独界面
						intent.setClass(activity, AppintmentCustomerForCleanActivity.class);
					} else {
						intent.setClass(activity, AppintmentCustomerActivity.class);
					}
					intent.putExtra("imOrderId", orderInfo.getImOrderId());
					intent.putExtra("orderInfo", orderInfo);
					// The mode goes out as the intent type and as the request code, so the
					// caller's onActivityResult can tell which list started it.
					intent.setType(String.valueOf(mode));
					// The new flag is cleared and the list is redrawn, so the new badge disappears
					// as soon as the order is opened.
					orderInfo.setNew(false);
					activity.startActivityForResult(intent, mode);
					notifyDataSetChanged();
				}
			});

			holder.phoneButton.setVisibility(View.GONE);
			// A cancellable order shows cancel-grab in place of the reassign button, overriding
			// the visibility set for mode 101 above.
			if (orderInfo.getIsCanCancel() == 1) {
				holder.cancelGrabButton.setVisibility(View.VISIBLE);
				holder.applyModifyButton.setVisibility(View.GONE);
				holder.cancelGrabButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Remembers the row so that onSuccessCallBack can remove it when the
						// cancel succeeds.
						cancelPosition = position;
						SpeedJDInstalledSendRequestControl.cancelGrabOne(orderInfo.getImOrderId(), activity, AppointmentAdapter.this);
					}
				});
			} else {
				if ("0".equals(orderInfo.getOpType()))
					holder.applyModifyButton.setVisibility(View.GONE);
				else
					holder.applyModifyButton.setVisibility(View.VISIBLE);
				holder.cancelGrabButton.setVisibility(View.GONE);
			}

			// There is no check-in in modes 101 and 103.
			holder.signInButton.setVisibility(View.GONE);

		} else {

			// Only mode 102 can show check-in, and only when opType is not "0"; the reassign
			// button follows the same rule.
			if (mode == 102) {
				if ("0".equals(orderInfo.getOpType())) {
					holder.signInButton.setVisibility(View.GONE);
					holder.applyModifyButton.setVisibility(View.GONE);
				} else {
					holder.signInButton.setVisibility(View.VISIBLE);
					holder.applyModifyButton.setVisibility(View.VISIBLE);
				}
			} else {
				holder.signInButton.setVisibility(View.GONE);
			}

			// The dispatch layout is shown only for a non-null, non-empty dispatcher number, and
			// the whole layout is the click target for the call.
			if (orderInfo.getSchedueCustomerMobile() != null && !"".equals(orderInfo.getSchedueCustomerMobile()))
				holder.dispatchLayout.setVisibility(View.VISIBLE);
			else
				holder.dispatchLayout.setVisibility(View.GONE);

			holder.feedbackButton.setVisibility(View.VISIBLE);
			holder.customerButton.setVisibility(View.GONE);
			holder.feedbackButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent();

					// Feedback target is chosen in this order: clean order types 21/22, then fast
					// orders, then opType "0" split by bill way 1, 2 or 3, and otherwise by mode.
					// The last branch sends mode 102 to FeedBackActivity and every other mode to
					// ResultFeedBackActivity.
					if ("21".equals(orderInfo.getOrderType()) || "22".equals(orderInfo.getOrderType())) {
						intent.setClass(activity, ResultFeedBackforCleanActivity.class);
					} else if (orderInfo.getIsFast() == 1) { // 专送安
						intent.setClass(activity, FeedbackNewActivity.class);
						intent.putExtra("imOrderId", orderInfo.getImOrderId());
					} else if ("0".equals(orderInfo.getOpType())) { // 京配反馈
						if ("1".equals(orderInfo.getBillWay())) {
							intent.setClass(activity, GoHomeInstallFeedBackActivity.class);
							intent.putExtra("imOrderId", orderInfo.getImOrderId());
						} else if ("2".equals(orderInfo.getBillWay())) {
							intent.setClass(activity, DeliveryServiceFeedBackActivity.class);
							intent.putExtra("imOrderId", orderInfo.getImOrderId());
						} else if ("3".equals(orderInfo.getBillWay())) {
							intent.setClass(activity, PickUpGoodInstallFeedBackActivity.class);
							intent.putExtra("imOrderId", orderInfo.getImOrderId());
						}
					} else {
						if (mode == 102) {
							intent.setClass(activity, FeedBackActivity.class);
						} else {
							intent.setClass(activity, ResultFeedBackActivity.class);
						}
					}

					intent.setType(String.valueOf(mode));
					intent.putExtra("orderInfo", orderInfo);

					activity.startActivityForResult(intent, mode);
				}
			});
			holder.phoneButton.setVisibility(View.VISIBLE);
			// 已经签到过的订单直接显示签到成功
			if (orderInfo.getIsPunch() == 1) {
				holder.signInButton.setEnabled(false);
				holder.signInButton.setText("打卡成功");
			} else {
				// The else branch resets the button, because a recycled row may still show a
				// finished punch.
				holder.signInButton.setEnabled(true);
				holder.signInButton.setText("上门打卡");
			}

			holder.signInButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 开始上门打卡
					StatService.trackCustomKVEvent(activity, "event5", null);
					NetworkConstant.getDialog().showDialog(activity);
					// Must be set before locating, because the location callback and
					// onSuccessCallBack both read it to find the order.
					punchPosition = position;
					requestPunchWithLocation();
				}
			});
		}

		holder.phoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dials the full, unmasked number.
				CommonUtil.callPhone(activity, orderInfo.getCustomerMobile());
			}
		});
		
		holder.dispatchLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtil.callPhone(activity, orderInfo.getSchedueCustomerMobile());
			}
		});

		// Opens a single-choice dialog of reasons. Only the confirm button sends a request, and
		// only when a reason is selected.
		holder.applyModifyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(activity).setTitle("改派：")
						.setSingleChoiceItems(reasons, selectedReasonIndex, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								selectedReasonIndex = which;
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (selectedReasonIndex > - 1) {
									Map<String, String> params = new HashMap<String, String>();
									params.put("imOrderId", orderInfo.getImOrderId());
									if ("21".equals(orderInfo.getOrderType()) || "22".equals(orderInfo.getOrderType())) {
										// For order type "21", substring(1) gives "1" as
										// cleanType, and for "22" it gives "2".
										params.put("cleanType", orderInfo.getOrderType().substring(1));
									}
									params.put("engineerState", engineerState);
									// The reason is identified by its text only; the id is sent as
									// an empty string.
									params.put("changeReasonId", "");
									params.put("changeReasonName", reasons[selectedReasonIndex]);
									// The order type decides the request at the controller, and
									// the result goes to the caller's callback, not to
									// onSuccessCallBack here.
									InstallAndRepairSendRequsetControl.commitChangeSender(params, orderInfo.getOrderType(), activity,
											callBack);
									dialog.dismiss();
								} else {
									Toast.makeText(activity, "请选择改派原因！", Toast.LENGTH_LONG).show();
								}
							}
						}).show();
			}
		});

		return view;
	}

	@Override
	public <T> void onSuccessCallBack(T object, String url) {
		// A success URL ending in getOrderDetailNew is handled as the cancel-grab result: the
		// remembered row is dropped and the first tab's count is refreshed.
		if (url.endsWith("getOrderDetailNew")) {
			StatService.trackCustomKVEvent(activity, "event4", null);
			activity.toast("取消成功", 1);
			if (cancelPosition < orders.size() && cancelPosition > - 1) {
				orders.remove(cancelPosition);
				notifyDataSetChanged();
				TabView tab = (TabView) activity.findViewById(R.id.top_tabView);
				// For example, with 5 orders and one cancelled, tab 0 reads 安装单(4). This needs a
				// TabView with id top_tabView in the activity.
				tab.setTabText("安装单(" + orders.size() + ")", 0);
			}
		} else if (url.endsWith("punchHome")) {
			// A punch success marks the remembered row as punched, so after the redraw its button
			// reads 打卡成功 and is disabled.
			StatService.trackCustomKVEvent(activity, "event6", null);
			activity.toast("打卡成功", 1);
			if (punchPosition < orders.size() && punchPosition > - 1) {
				orders.get(punchPosition).setIsPunch(1);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onCancelCallBack(String url) {
	}

	@Override
	public void onStartCallBack(String url) {
	}

	@Override
	public void onFailureCallBack(String arg0, String arg1) {
		// Failures and errors from this adapter's own requests are handed to the activity's
		// handlers.
		activity.onFailureCallBack(arg0, arg1);
	}

	@Override
	public void onError(NetworkError arg0, String url, String arg2) {
		activity.onError(arg0, url, arg2);
	}
}
