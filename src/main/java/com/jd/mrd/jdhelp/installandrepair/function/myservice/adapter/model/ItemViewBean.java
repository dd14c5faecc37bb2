/*
 * Builds and fills one row of the service-order list. getView inflates the row layout, or reuses a
 * recycled row, and caches the row's widgets in a ViewHolder stored as the view's tag. bind then
 * writes an OrderInfo's date, numbers, customer data and phone numbers into that holder and sets
 * the three action buttons from the order state. It also wires the reassign button to a reason
 * dialog that submits the change through InstallAndRepairSendRequsetControl. Every getView call
 * overwrites the holder and context fields, so getView must run before bind for the same row, and
 * the order-type binders that read viewHolder or context depend on the same order.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.AppointmentListAdapter;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.installandrepair.util.Utils;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.HashMap;
import java.util.Map;

public class ItemViewBean
		implements
			View.OnClickListener,
			AppointmentListAdapter.IView,
			IHttpCallBack {

	/**
	 * Holder of the row most recently passed through getView; bind and the order-type binders
	 * write into it.
	 */
	public ViewHolder viewHolder;
	/**
	 * Must be an AppointmentListAdapter by the time a reassignment is confirmed, because the
	 * dialog casts it to that type.
	 */
	public BaseAdapter adapter;

	/** 当前选中的选项，-1代表未选中 */
	private int selectedReasonIndex = -1;

	/**
	 * selectedReasonIndex indexes into this array, and the chosen text is sent as the reason name.
	 */
	private String[] modifyReasons;

	/**
	 * Sent unchanged as the engineerState parameter of every reassignment request.
	 */
	private String engineerState = "13";

	/**
	 * Set on each getView call; the reassignment dialog and SpeedOrder read it, so it is null
	 * until the first getView.
	 */
	public Context context;

	/**
	 * Caches the row's widgets so that findViewById runs only when a row is first inflated.
	 */
	class ViewHolder extends BaseViewHold {
		TextView dataText;
		TextView installNoText;
		TextView installNoLabel;
		TextView goodsNameText;
		TextView installStateText;
		TextView customerNameText;
		TextView addressText;
		Button applyModifyBtn;
		Button appointmentCustomerBtn;
		Button feedbackBtn;
		ImageView newImage;
		ImageView freeImage;
		Button phoneBtn;
		LinearLayout orderStateLayout;
		TextView orderStateText;
		Button dispatchPhoneBtn;
		LinearLayout dispatchLayout;
		LinearLayout speedJdInstallLayout;
		TextView deliveryTimeText;
		Button cancelGrabOrderBtn;
		Button signInBtn;
		TextView speedNameText;
		// 各类工单绑定类（IAppointment/IFeedback 的实现）用的名字
		Button appointButton;
		Button feedbackButton;
		LinearLayout statusLayout;
		TextView statusText;
		TextView statusTimeText;
		TextView orderNoLabel;
		Button callCustomerButton;
		Button scheduleCallView;
		Button punchButton;
		Button cancelButton;
		View noCancelView;
	}

	/**
	 * Loads the reason list from application resources once, so it is ready before any dialog
	 * opens.
	 */
	public ItemViewBean(BaseAdapter adapter) {
		super();
		this.adapter = adapter;
		modifyReasons = MrdApplication.getInstance().getResources().getStringArray(R.array.installandrepair_apply_modify);
	}

	/**
	 * Returns a row view. When convertView is null it inflates the layout with no parent and fills
	 * a new holder; otherwise it takes the holder back from the recycled view's tag, which must
	 * have been set by this method.
	 */
	public View getView(Context context, View convertView) {
		this.context = context;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.install_repair_appintment_item_layout, null);
			viewHolder.dataText = (TextView) convertView.findViewById(R.id.data_text);
			viewHolder.installNoText = (TextView) convertView.findViewById(R.id.install_no_text);
			viewHolder.installNoLabel = (TextView) convertView.findViewById(R.id.tv_install_no);
			viewHolder.goodsNameText = (TextView) convertView.findViewById(R.id.good_name_text);
			viewHolder.installStateText = (TextView) convertView.findViewById(R.id.install_state_text);
			viewHolder.customerNameText = (TextView) convertView.findViewById(R.id.customer_name_text);
			viewHolder.addressText = (TextView) convertView.findViewById(R.id.address_text);
			viewHolder.applyModifyBtn = (Button) convertView.findViewById(R.id.apply_modify_btn);
			viewHolder.appointmentCustomerBtn = (Button) convertView.findViewById(R.id.appintment_customer_btn);
			viewHolder.feedbackBtn = (Button) convertView.findViewById(R.id.feedback_btn);
			viewHolder.newImage = (ImageView) convertView.findViewById(R.id.new_image);
			viewHolder.freeImage = (ImageView) convertView.findViewById(R.id.free_image);

			viewHolder.phoneBtn = ((Button) convertView.findViewById(R.id.phone_text));
			viewHolder.orderStateLayout = ((LinearLayout) convertView.findViewById(R.id.order_state_layout));
			viewHolder.orderStateText = ((TextView) convertView.findViewById(R.id.order_state_text));

			viewHolder.dispatchPhoneBtn = ((Button) convertView.findViewById(R.id.dispatch_phone));
			viewHolder.dispatchLayout = ((LinearLayout) convertView.findViewById(R.id.dispatch_layout));

			viewHolder.speedJdInstallLayout = ((LinearLayout) convertView.findViewById(R.id.speedJdInstall_layout));
			viewHolder.deliveryTimeText = ((TextView) convertView.findViewById(R.id.delivery_time_tv));
			viewHolder.cancelGrabOrderBtn = ((Button) convertView.findViewById(R.id.cancel_grab_order_btn));

			viewHolder.signInBtn = ((Button) convertView.findViewById(R.id.sign_in_btn));
			viewHolder.speedNameText = ((TextView) convertView.findViewById(R.id.speed_name_text));

			// The second set of names points at the same widget objects, so a change made through
			// either name affects the one widget; only noCancelView is looked up as a new view.
			viewHolder.appointButton = viewHolder.appointmentCustomerBtn;
			viewHolder.feedbackButton = viewHolder.feedbackBtn;
			viewHolder.statusLayout = viewHolder.orderStateLayout;
			viewHolder.statusText = viewHolder.installStateText;
			viewHolder.statusTimeText = viewHolder.orderStateText;
			viewHolder.orderNoLabel = viewHolder.installNoLabel;
			viewHolder.callCustomerButton = viewHolder.phoneBtn;
			viewHolder.scheduleCallView = viewHolder.dispatchPhoneBtn;
			viewHolder.punchButton = viewHolder.signInBtn;
			viewHolder.cancelButton = viewHolder.cancelGrabOrderBtn;
			viewHolder.noCancelView = convertView.findViewById(R.id.no_cancel_tv);

			// Storing the holder as the tag is what lets the else branch recover it when the list
			// recycles this view.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	/**
	 * Writes one order into the current holder, resetting the parts that an earlier order on a
	 * recycled row may have changed.
	 */
	public void bind(final OrderInfo info) {
		// Date and time are joined by two tab characters, so a date D and a time T show as D, two
		// tabs, T on one line.
		viewHolder.dataText.setText(info.getServiceDate() + "\t\t" + info.getServiceTime());
		viewHolder.installNoText.setText(info.getImOrderId());
		viewHolder.goodsNameText.setText(info.getProductcategoryName());
		viewHolder.customerNameText.setText(info.getCustomerName());
		viewHolder.addressText.setText(info.getCustomerAddress());

		// Both layouts start hidden on each bind, and nothing in this class shows them again.
		viewHolder.orderStateLayout.setVisibility(View.GONE);
		viewHolder.dispatchLayout.setVisibility(View.GONE);

		// 客户电话使其带下划线
		if (!TextUtils.isEmpty(info.getCustomerMobile())) {
			// The number is shown through Utils.maskPhone, not as received; an empty or null
			// number leaves the button blank.
			viewHolder.phoneBtn.setText(Utils.maskPhone(info.getCustomerMobile()));
			viewHolder.phoneBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		} else {
			viewHolder.phoneBtn.setText("");
		}

		// 派单电话
		if (!TextUtils.isEmpty(info.getSchedueCustomerMobile())) {
			viewHolder.dispatchPhoneBtn.setText(Utils.maskPhone(info.getSchedueCustomerMobile()));
			viewHolder.dispatchPhoneBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}

		if (info.isNew()) {// 是新任务，显示new
			viewHolder.newImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.newImage.setVisibility(View.GONE);
		}

		// Button labels and enabled states depend only on the order state. The speed name, speed
		// layout and goods-name colour are then reset to their defaults; SpeedOrder.bindView
		// changes them, so that binder must run after bind.
		updateButtonStates(info);

		// 隐藏速配名称
		viewHolder.speedNameText.setVisibility(View.GONE);

		// 隐藏速分图标
		viewHolder.speedJdInstallLayout.setVisibility(View.GONE);
		// 恢复字体颜色
		viewHolder.goodsNameText.setTextColor(MrdApplication.getInstance().getResources()
				.getColor(R.color.installandrepair_appintment_item_data_color));

		// Each bind replaces the listener, so the dialog always submits the order passed to the
		// latest bind of this row.
		viewHolder.applyModifyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The single-choice list preselects selectedReasonIndex, which this bean keeps
				// between dialogs, so a reason picked earlier is already marked when the dialog
				// opens again.
				new AlertDialog.Builder(context).setTitle("改派：")
						.setSingleChoiceItems(modifyReasons, selectedReasonIndex, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// Only records the choice; nothing is sent until the positive
								// button is pressed.
								selectedReasonIndex = arg1;
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// -1 means no reason was picked; in that case no request is made
								// and a toast asks for a reason.
								if (selectedReasonIndex > -1) {
									Map<String, String> parameterMap = new HashMap<String, String>();

									parameterMap.put("imOrderId", info.getImOrderId());
									parameterMap.put("engineerState", engineerState);
									// Only the reason name is filled in; the reason id is sent as
									// an empty string.
									parameterMap.put("changeReasonId", "");
									parameterMap.put("changeReasonName", modifyReasons[selectedReasonIndex]);
									// The adapter cast throws ClassCastException if this bean was
									// built with any other kind of BaseAdapter.
									InstallAndRepairSendRequsetControl.commitChangeSender(parameterMap,
											info.getOrderType(), context, (AppointmentListAdapter) adapter);

									dialog.dismiss();
								} else {
									Toast.makeText(context, "请选择改派原因！", Toast.LENGTH_LONG).show();
								}
							}
						}).show();
			}
		});

	}

	/**
	 * Maps the order state to the text and enabled flag of the reassign, appointment and feedback
	 * buttons. States 13, 23, 14, 24 and 25 disable all three, and any other state enables all
	 * three with their default labels. For example, state 24 gives 申请改派, 待审核 and 待审核, all
	 * disabled, while state 0 gives 申请改派, 预约客户 and 结果反馈, all enabled.
	 */
	private void updateButtonStates(final OrderInfo info) {
		switch (info.getOrderState()) {
			// Every branch sets both the text and the enabled flag of all three buttons, because a
			// recycled row may last have shown an order in another state.
			case 13 :
			case 23 :
				viewHolder.applyModifyBtn.setText("改派中");
				viewHolder.appointmentCustomerBtn.setText("预约客户");
				viewHolder.feedbackBtn.setText("结果反馈");
				viewHolder.applyModifyBtn.setEnabled(false);
				viewHolder.appointmentCustomerBtn.setEnabled(false);
				viewHolder.feedbackBtn.setEnabled(false);
				break;
			case 14 :
			case 24 :
				viewHolder.applyModifyBtn.setText("申请改派");
				viewHolder.appointmentCustomerBtn.setText("待审核");
				viewHolder.feedbackBtn.setText("待审核");
				viewHolder.applyModifyBtn.setEnabled(false);
				viewHolder.appointmentCustomerBtn.setEnabled(false);
				viewHolder.feedbackBtn.setEnabled(false);
				break;
			// Gives the same labels and states as 14 and 24.
			case 25 :
				viewHolder.appointmentCustomerBtn.setText("待审核");
				viewHolder.feedbackBtn.setText("待审核");
				viewHolder.applyModifyBtn.setText("申请改派");
				viewHolder.applyModifyBtn.setEnabled(false);
				viewHolder.appointmentCustomerBtn.setEnabled(false);
				viewHolder.feedbackBtn.setEnabled(false);
				break;
			default :// 全部可用
				viewHolder.applyModifyBtn.setText("申请改派");
				viewHolder.feedbackBtn.setText("结果反馈");
				viewHolder.appointmentCustomerBtn.setText("预约客户");

				viewHolder.applyModifyBtn.setEnabled(true);
				viewHolder.appointmentCustomerBtn.setEnabled(true);
				viewHolder.feedbackBtn.setEnabled(true);
				break;
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onStartCallBack(String methodName) {

	}

	@Override
	public void onCancelCallBack(String methodName) {

	}

	@Override
	public <T> void onSuccessCallBack(T result, String methodName) {
	}

	@Override
	public void onFailureCallBack(String arg0, String arg1) {

	}

	@Override
	public void onError(NetworkError arg0, String arg1, String arg2) {

	}
}
