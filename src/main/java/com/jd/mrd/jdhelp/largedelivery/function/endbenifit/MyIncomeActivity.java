/*
 * Shows one month's bonus and work figures for the operator, taken from a server reply. initData
 * fills the months list (the six months before a given "time" extra, or before today), feeds it to
 * a horizontal month picker, and sets selectedIndex each time the picked month changes. Each
 * change sends fetchDeliveryIncome with that month's "yyyy-MM" tag. onSuccessCallBack writes the
 * reply into the text views and adds an arrow to counts above zero. onClick then opens a detail
 * screen for the selected month, but only for a row whose count text does not start with "0".
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.activity.TurnOutHistoryActivity;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.EbDeliveryBenifitDis;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.MyIncomResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.view.MonthHorizontalView;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

/**
 * 我的奖金
 */
public class MyIncomeActivity extends LDBaseActivity implements MonthTextAdapter.SelectPage {

	/**
	 * Month picker. Its selected-position listener sets selectedIndex and starts the income
	 * request.
	 */
	private MonthHorizontalView monthView;

	/**
	 * Adapter over months. This activity is passed in as its SelectPage callback, so selectPage
	 * can move the picker.
	 */
	private MonthTextAdapter monthAdapter;

	/**
	 * Extra area in the title bar, made visible in initData as the entry to the history screen.
	 */
	private LinearLayout titleInfoLayout;
	private TextView titleInfoText;

	// 收入
	private TextView incomeText;

	/**
	 * Shows getOrderNum from the reply.
	 */
	private TextView serviceValueText;

	/**
	 * Shows getMonthContribution; the next field shows getMonthContriLevel.
	 */
	private TextView contributionValueText;

	private TextView contributionLevelValueText;

	// 学习考试
	private TextView studyExamText;

	private TextView studyNumText;

	private TextView examPassNumText;

	/**
	 * Attendance count text. onClick reads its first character before opening the turn-out
	 * history.
	 */
	private TextView attendanceNumText;

	/**
	 * Fake-operation count text. onClick reads it before opening FalseOperationActivity with type
	 * 2.
	 */
	private TextView falseOperationNumText;

	// 服务品质
	private TextView deliveredOnTimeOrderNumText;

	// 逾期送货单数
	private TextView delayedDeliveryOrderNumText;

	// 月度准时退货单数
	private TextView pickUpOnTimeOrderNumText;

	// 逾期退货单数
	private TextView delayedPickUpOrderNumText;

	// 差评数
	private TextView serviceReviewNumText;

	// 客户投诉
	private TextView customerComplaintsNumText;

	// 违规操作
	private TextView violationNumText;

	// 选中的月份位置
	private int selectedIndex;

	/**
	 * The six row layouts below are the click targets. onClick tells them apart by reference, so
	 * they must be the same objects initView looked up.
	 */
	private LinearLayout falseOperationLayout;

	private LinearLayout attendanceLayout;

	private LinearLayout delayedDeliveryOrderLayout;

	private LinearLayout delayedDeliveryLayout;

	private LinearLayout customerComplaintsLayout;

	private LinearLayout violationLayout;

	// 显示的月份
	private List<ContinentModel> months = new ArrayList<ContinentModel>();

	@Override
	public int getLayoutId() {
		return R.layout.largedelivery_activity_my_income;
	}

	/**
	 * Order matters here: initMonths must fill months before the adapter and the picker listener
	 * use it.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setBarTitel("我的奖金");
		setBackBtn();
		/**
		 * 历史奖金入口
		 */
		titleInfoLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_ex_info_layout);
		titleInfoLayout.setVisibility(View.VISIBLE);
		titleInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyIncomeActivity.this, HistoryIncomeActivity.class));
			}
		});

		titleInfoText = (TextView) findViewById(R.id.tv_bar_titel_ex_info_layout);
		titleInfoText.setText("历史奖金");
		titleInfoText.setTextSize(15);
		// White text, so the title entry matches the title bar.
		titleInfoText.setTextColor(Color.parseColor("#ffffff"));

		initMonths();

		monthAdapter = new MonthTextAdapter(MyIncomeActivity.this, months, 1, MyIncomeActivity.this);
		monthView = (MonthHorizontalView) findViewById(R.id.month_view);

		monthView.setHasFixedSize(true);
		monthView.setAdapter(monthAdapter);

		// The picker's index may run past the list, so it is reduced with modulo. With six months,
		// index 8 gives 2. The size check keeps the modulo from dividing by zero.
		monthView.setOnSelectedPositionChangedListener(new MonthHorizontalView.OnSelectedPositionChangedListener() {
			@Override
			public void onSelectedPositionChanged(int index) {
				if (months.size() > 0) {
					selectedIndex = index % months.size();
					// notifyPageChanged is an empty method, so this call has no effect; the
					// request below does the work.
					notifyPageChanged(selectedIndex);
					// 加载详情界面的数据
					LargedeLiverySentRequestControl.fetchDeliveryIncome(MyIncomeActivity.this, MyIncomeActivity.this, months.get(selectedIndex).getTag());
				}
			}
		});

		// 收入页面打点
		Properties eventTMEntrance = new Properties();
		// Analytics event for opening this screen, keyed by the operator id.
		eventTMEntrance.setProperty("operatorId", CommonBase.getOperatorId());
		StatService.trackCustomKVEvent(MyIncomeActivity.this, "multistage_my_income", eventTMEntrance);
	}

	/**
	 * Builds six entries for i = 1 to 6, each one month earlier than the last. With no "time"
	 * extra the list starts at last month. For example, if today is in March, the entries are
	 * February, January, December, November, October and September. Calendar.add handles the
	 * roll-back across years.
	 */
	private void initMonths() {
		String time = getIntent().getStringExtra("time");

		String[] count = new String[2];
		if (time != null && !time.equals("")) {
			// A time with no "-" or with several gives a length other than 2. The loop then falls
			// back to counting from today.
			count = time.split("-");
		}
		for (int i = 1; i <= 6; i++) {
			Calendar calendar;
			if (time != null && (!"".equals(time)) && count.length == 2) {
				calendar = Calendar.getInstance();
				// If a part is not a number, Integer.valueOf throws before the later set and add
				// calls. The calendar keeps the fields set so far, keeps today's values for the
				// rest, and an entry is still added.
				try {
					calendar.set(Calendar.YEAR, Integer.valueOf(count[0]));
					// Calendar months are 0-based, so a month part of "05" sets June. Subtracting
					// i then starts at the month passed in: for i = 1, June minus 1 is May.
					calendar.set(Calendar.MONTH, Integer.valueOf(count[1]));
					calendar.add(Calendar.MONTH, -i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// 从上个月开始显示
				calendar = Calendar.getInstance();
				calendar.add(Calendar.MONTH, -i);
			}
			// Display text is the year + "年" + the 1-based month + "月". The tag is "year-MM";
			// month 5 becomes "05" through the padding below.
			String yearStr = calendar.get(Calendar.YEAR) + "";
			String text = calendar.get(Calendar.YEAR) + "年";
			String monthStr = (calendar.get(Calendar.MONTH) + 1) + "";
			text += (calendar.get(Calendar.MONTH) + 1) + "月";
			if (monthStr.length() == 1) {
				monthStr = "0" + monthStr;
			}
			monthStr = yearStr + "-" + monthStr;
			// The third argument is the zero-based position as a string: i = 1 gives "0".
			ContinentModel monthInfo = new ContinentModel(i, text, (i - 1) + "", monthStr);
			// The Calendar is kept because the attendance branch of onClick hands it to
			// TurnOutHistoryActivity.
			monthInfo.setCalendar(calendar);
			months.add(monthInfo);
		}
	}

	/**
	 * Each branch opens a screen only when the count text does not start with "0". Texts are the
	 * count plus a unit, so "0次" is blocked and "3次" opens. Texts built from a null count read
	 * "null…" and pass the check.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == falseOperationLayout) {
			if (!falseOperationNumText.getText().toString().startsWith("0")) {
				try {
					/**
					 * 虚假操作交运单详情
					 */
					Intent intent = new Intent(MyIncomeActivity.this, FalseOperationActivity.class);
					// The month's tag is split into year and month. Month keeps its padding, as in
					// "05". The try block covers a tag that does not split into two parts.
					String time = months.get(selectedIndex).getTag();
					String[] timeArray = time.split("-");
					intent.putExtra("year", timeArray[0]);
					intent.putExtra("month", timeArray[1]);
					// FalseOperationActivity serves three rows told apart by type: 2 here for fake
					// operations, 1 for complaints, 3 for violations.
					intent.putExtra("type", 2);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (v == attendanceLayout) {
			if (!attendanceNumText.getText().toString().startsWith("0")) {
				/**
				 * 跳转到出车历史
				 */
				TurnOutHistoryActivity.start(this, months.get(selectedIndex).getCalendar());
			}
		} else if (v == delayedDeliveryOrderLayout) {
			if (!delayedDeliveryOrderNumText.getText().toString().startsWith("0")) {
				try {
					// 进入延期送货页面
					Intent intent = new Intent(MyIncomeActivity.this, AbnormalOrderActivity.class);
					String time = months.get(selectedIndex).getTag();
					String[] timeArray = time.split("-");
					intent.putExtra("year", timeArray[0]);
					intent.putExtra("month", timeArray[1]);
					// AbnormalOrderActivity gets type 1 for delayed deliveries and type 2 for
					// delayed pick-ups.
					intent.putExtra("type", 1);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (v == delayedDeliveryLayout) {
			// This row is gated by the delayed pick-up count and opens AbnormalOrderActivity with
			// type 2.
			if (!delayedPickUpOrderNumText.getText().toString().startsWith("0")) {
				try {
					// 延期退货详情
					Intent intent = new Intent(MyIncomeActivity.this, AbnormalOrderActivity.class);
					String time = months.get(selectedIndex).getTag();
					String[] timeArray = time.split("-");
					intent.putExtra("year", timeArray[0]);
					intent.putExtra("month", timeArray[1]);
					intent.putExtra("type", 2);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (v == customerComplaintsLayout) {
			if (!customerComplaintsNumText.getText().toString().startsWith("0")) {
				try {
					// 客户投诉详情
					Intent intent = new Intent(MyIncomeActivity.this, FalseOperationActivity.class);
					String time = months.get(selectedIndex).getTag();
					String[] timeArray = time.split("-");
					intent.putExtra("year", timeArray[0]);
					intent.putExtra("month", timeArray[1]);
					intent.putExtra("type", 1);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (v == violationLayout) {
			if (!violationNumText.getText().toString().startsWith("0")) {
				try {
					Intent intent = new Intent(MyIncomeActivity.this, FalseOperationActivity.class);
					String time = months.get(selectedIndex).getTag();
					String[] timeArray = time.split("-");
					intent.putExtra("year", timeArray[0]);
					intent.putExtra("month", timeArray[1]);
					intent.putExtra("type", 3);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Looks up every view that setListener, onClick and the callbacks use. Those methods
	 * dereference these fields, so this must run first.
	 */
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		incomeText = (TextView) findViewById(R.id.in_come_tv);
		serviceValueText = (TextView) findViewById(R.id.month_service_value_tv);
		contributionValueText = (TextView) findViewById(R.id.month_contribution_value_tv);
		contributionLevelValueText = (TextView) findViewById(R.id.month_contribution_level_value_tv);

		studyExamText = (TextView) findViewById(R.id.study_exam_tv);
		studyNumText = (TextView) findViewById(R.id.study_num_tv);
		examPassNumText = (TextView) findViewById(R.id.exam_pass_num_tv);
		attendanceNumText = (TextView) findViewById(R.id.attendance_num_tv);
		falseOperationNumText = (TextView) findViewById(R.id.false_operation_num_tv);

		deliveredOnTimeOrderNumText = (TextView) findViewById(R.id.delivered_on_time_order_num_tv);
		delayedDeliveryOrderNumText = (TextView) findViewById(R.id.delayed_delivery_order_num_tv);

		pickUpOnTimeOrderNumText = (TextView) findViewById(R.id.pick_up_on_time_order_num_tv);
		delayedPickUpOrderNumText = (TextView) findViewById(R.id.delayed_delivery_pick_up_order_num_tv);

		violationNumText = (TextView) findViewById(R.id.violation_operation_num_tv);

		customerComplaintsNumText = (TextView) findViewById(R.id.customer_complaints_num_tv);

		serviceReviewNumText = (TextView) findViewById(R.id.service_review_num_tv);

		falseOperationLayout = (LinearLayout) findViewById(R.id.false_operation_layout);

		attendanceLayout = (LinearLayout) findViewById(R.id.attendance_num_layout);

		delayedDeliveryOrderLayout = (LinearLayout) findViewById(R.id.delayed_delivery_order_layout);
		delayedDeliveryLayout = (LinearLayout) findViewById(R.id.delayed_delivery_layout);
		customerComplaintsLayout = (LinearLayout) findViewById(R.id.customer_complaints_layout);

		violationLayout = (LinearLayout) findViewById(R.id.violation_operation_layout);
	}

	/**
	 * Sends the six row clicks to this activity's onClick, which needs the layouts from initView
	 * to be non-null.
	 */
	@Override
	public void setListener() {
		super.setListener();
		falseOperationLayout.setOnClickListener(this);
		attendanceLayout.setOnClickListener(this);
		delayedDeliveryOrderLayout.setOnClickListener(this);
		delayedDeliveryLayout.setOnClickListener(this);
		customerComplaintsLayout.setOnClickListener(this);
		violationLayout.setOnClickListener(this);
	}

	/**
	 * Acts only on replies whose method name ends with "getDeliveryIncome". Result code 1 counts
	 * as success. A successful reply with no data and any other result code both reset the screen
	 * through bindEmptyBenefit with a new bean. In the second case the reply's message is also
	 * passed to onFailureCallBack.
	 */
	@Override
	public <T> void onSuccessCallBack(T result, String method) {
		super.onSuccessCallBack(result, method);
		if (method.endsWith("getDeliveryIncome")) {
			MyIncomResponseBean incomResponseBean = (MyIncomResponseBean) result;
			if (incomResponseBean.getResultCode() == 1) {
				EbDeliveryBenifitDis ebDeliveryBenifitDis = incomResponseBean.getData();
				if (ebDeliveryBenifitDis != null) {
					// String concatenation turns a null value into the text "null".
					incomeText.setText(ebDeliveryBenifitDis.getBonus() + "");
					serviceValueText.setText(ebDeliveryBenifitDis.getOrderNum() + "");
					contributionValueText.setText(ebDeliveryBenifitDis.getMonthContribution() + "");
					contributionLevelValueText.setText(ebDeliveryBenifitDis.getMonthContriLevel() + "");
					// The section title carries the learning level only when data is present.
					// bindEmptyBenefit resets it to the bare title.
					studyExamText.setText("学习考试（学习等级:" + ebDeliveryBenifitDis.getLearnLevel() + ")");
					studyNumText.setText(ebDeliveryBenifitDis.getLearnCnt() + "次");
					examPassNumText.setText(ebDeliveryBenifitDis.getExamCnt() + "次");
					attendanceNumText.setText(ebDeliveryBenifitDis.getAttendanceCnt() + "次");
					falseOperationNumText.setText(ebDeliveryBenifitDis.getFakeCnt() + "次");

					deliveredOnTimeOrderNumText.setText(ebDeliveryBenifitDis.getDeliveryCnt() + "单");
					delayedDeliveryOrderNumText.setText(ebDeliveryBenifitDis.getDelayDeliveryCnt() + "单");

					pickUpOnTimeOrderNumText.setText(ebDeliveryBenifitDis.getRevokePickupCnt() + "单");
					delayedPickUpOrderNumText.setText(ebDeliveryBenifitDis.getDelayRevokePickupCnt() + "单");

					customerComplaintsNumText.setText(ebDeliveryBenifitDis.getComplaintCnt() + "起");

					serviceReviewNumText.setText(ebDeliveryBenifitDis.getBadReviewCnt() + "次");

					violationNumText.setText(ebDeliveryBenifitDis.getViolationCnt() + "起");

					// Each count is compared to 0 only after its null check, because unboxing a
					// null would throw. An arrow appears only on the rows whose taps open a detail
					// screen.
					if (ebDeliveryBenifitDis.getAttendanceCnt() != null && ebDeliveryBenifitDis.getAttendanceCnt() != 0) {
						showArrowIcon(attendanceNumText);
					} else {
						clearArrowIcon(attendanceNumText);
					}

					if (ebDeliveryBenifitDis.getFakeCnt() != null && ebDeliveryBenifitDis.getFakeCnt() != 0) {
						showArrowIcon(falseOperationNumText);
					} else {
						clearArrowIcon(falseOperationNumText);
					}

					if (ebDeliveryBenifitDis.getDelayDeliveryCnt() != null && ebDeliveryBenifitDis.getDelayDeliveryCnt() != 0) {
						showArrowIcon(delayedDeliveryOrderNumText);
					} else {
						clearArrowIcon(delayedDeliveryOrderNumText);
					}

					if (ebDeliveryBenifitDis.getDelayRevokePickupCnt() != null && ebDeliveryBenifitDis.getDelayRevokePickupCnt() != 0) {
						showArrowIcon(delayedPickUpOrderNumText);
					} else {
						clearArrowIcon(delayedPickUpOrderNumText);
					}

					if (ebDeliveryBenifitDis.getComplaintCnt() != null && ebDeliveryBenifitDis.getComplaintCnt() != 0) {
						showArrowIcon(customerComplaintsNumText);
					} else {
						clearArrowIcon(customerComplaintsNumText);
					}

					if (ebDeliveryBenifitDis.getViolationCnt() != null && ebDeliveryBenifitDis.getViolationCnt() != 0) {
						showArrowIcon(violationNumText);
					} else {
						clearArrowIcon(violationNumText);
					}
				} else {
					bindEmptyBenefit(new EbDeliveryBenifitDis());
				}
			} else {
				bindEmptyBenefit(new EbDeliveryBenifitDis());
				// The screen is reset before the failure is reported, so the previous month's
				// figures don't stay on screen.
				onFailureCallBack(incomResponseBean.getResultMsg(), method);
			}

		}
	}

	/**
	 * Fills every view from the given bean, whatever its getters return, with the same units as
	 * the success path. Arrows are only cleared, never shown, and a non-zero count leaves a row's
	 * arrow as it was.
	 */
	private void bindEmptyBenefit(EbDeliveryBenifitDis ebDeliveryBenifitDis) {
		incomeText.setText(ebDeliveryBenifitDis.getBonus() + "");
		serviceValueText.setText(ebDeliveryBenifitDis.getOrderNum() + "");
		contributionValueText.setText(ebDeliveryBenifitDis.getMonthContribution() + "");
		contributionLevelValueText.setText(ebDeliveryBenifitDis.getMonthContriLevel() + "");

		studyExamText.setText("学习考试");
		studyNumText.setText(ebDeliveryBenifitDis.getLearnCnt() + "次");
		examPassNumText.setText(ebDeliveryBenifitDis.getExamCnt() + "次");
		attendanceNumText.setText(ebDeliveryBenifitDis.getAttendanceCnt() + "次");
		if (ebDeliveryBenifitDis.getAttendanceCnt() == null || ebDeliveryBenifitDis.getAttendanceCnt() == 0) {
			clearArrowIcon(attendanceNumText);
		}
		falseOperationNumText.setText(ebDeliveryBenifitDis.getFakeCnt() + "次");
		if (ebDeliveryBenifitDis.getFakeCnt() == null || ebDeliveryBenifitDis.getFakeCnt() == 0) {
			clearArrowIcon(falseOperationNumText);
		}
		deliveredOnTimeOrderNumText.setText(ebDeliveryBenifitDis.getDeliveryCnt() + "单");
		delayedDeliveryOrderNumText.setText(ebDeliveryBenifitDis.getDelayDeliveryCnt() + "单");
		if (ebDeliveryBenifitDis.getDelayDeliveryCnt() == null || ebDeliveryBenifitDis.getDelayDeliveryCnt() == 0) {
			clearArrowIcon(delayedDeliveryOrderNumText);
		}
		pickUpOnTimeOrderNumText.setText(ebDeliveryBenifitDis.getRevokePickupCnt() + "单");
		delayedPickUpOrderNumText.setText(ebDeliveryBenifitDis.getDelayRevokePickupCnt() + "单");
		if (ebDeliveryBenifitDis.getDelayRevokePickupCnt() == null || ebDeliveryBenifitDis.getDelayRevokePickupCnt() == 0) {
			clearArrowIcon(delayedPickUpOrderNumText);
		}
		customerComplaintsNumText.setText(ebDeliveryBenifitDis.getComplaintCnt() + "起");
		if (ebDeliveryBenifitDis.getComplaintCnt() == null || ebDeliveryBenifitDis.getComplaintCnt() == 0) {
			clearArrowIcon(customerComplaintsNumText);
		}
		serviceReviewNumText.setText(ebDeliveryBenifitDis.getBadReviewCnt() + "次");

		violationNumText.setText(ebDeliveryBenifitDis.getViolationCnt() + "起");

		if (ebDeliveryBenifitDis.getViolationCnt() == null || ebDeliveryBenifitDis.getViolationCnt() == 0) {
			clearArrowIcon(violationNumText);
		}
	}

	/**
	 * ColorDrawable(0) is fully transparent and has empty bounds. setCompoundDrawables uses those
	 * bounds, so the right slot takes no space, and padding 0 removes the gap.
	 */
	public void clearArrowIcon(TextView textView) {
		textView.setCompoundDrawablePadding(0);
		Drawable rightDrawable = new ColorDrawable(0);
		textView.setCompoundDrawables(null, null, rightDrawable, null);
	}

	/**
	 * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
	 * size; otherwise the icon would be zero-sized. The 10 is in pixels.
	 */
	public void showArrowIcon(TextView textView) {
		int margin = 10;
		textView.setCompoundDrawablePadding(margin);
		Drawable rightDrawable = getResources().getDrawable(R.drawable.largedelivery_right_icon);
		rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
		textView.setCompoundDrawables(null, null, rightDrawable, null);
	}

	/**
	 * Called from MonthTextAdapter through the SelectPage interface; it moves the picker to that
	 * position.
	 */
	@Override
	public void selectPage(int position) {
		monthView.selectMonth(position);
	}

	// 月份切换时的回调，当前无处理
	private void notifyPageChanged(final int position) {
	}

}
