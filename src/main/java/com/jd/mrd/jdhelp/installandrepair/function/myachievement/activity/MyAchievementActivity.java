/*
 * Shows the signed-in engineer's performance summary: overall, install and after-sales totals,
 * install fee amounts, bean reward figures and a list of per-record counts. initView finds every
 * view and initData then fills the title and user name, attaches the adapter to an empty list and
 * sends one achievement request, so initData depends on initView having run first. The reply comes
 * back through onSuccessCallBack, which passes a state code of 0 to showData and any other code to
 * onFailureCallBack. Tapping the install fee block opens InstallCostListActivity, and tapping the
 * bean block opens RevenuelookActivity.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.base.view.MyListView;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.activity.BaseInstallActivity;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.activity.InstallCostListActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.adapter.MyAchievementServiceAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.ImSatisfyPayAmount;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.JDBean;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.MyAchievementDataBean;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.MyAchievementRequestBean;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.MyAchievementResponseBean;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.RecordCount;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的业绩
 */
public class MyAchievementActivity extends BaseInstallActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	/**
	 * 用户名
	 */
	private TextView userNameView;
	/**
	 * 总计
	 */
	private TextView totalView;
	/**
	 * 安装总计
	 */
	private TextView installTotalView;
	/**
	 * 售后总计
	 */
	private TextView aftermarketTotalView;
	/**
	 * 安装费
	 */
	private ConstraintLayout installCostLayout;
	/**
	 * 安装费（总计）
	 */
	private TextView totalCostView;
	/**
	 * 昨日安装费提示
	 */
	private TextView yesterdayTipView;
	/**
	 * 昨日安装费
	 */
	private TextView yesterdayAmountView;
	/**
	 * 本周安装费
	 */
	private TextView weekAmountView;
	/**
	 * 本月安装费
	 */
	private TextView monthAmountView;
	/**
	 * 京豆奖励
	 */

	private ConstraintLayout jdBeanLayout;
	/**
	 * 京豆奖励（总计）
	 */
	private TextView jdBeanView;
	/**
	 * 昨日收入
	 */
	private TextView yesterdayIncomeView;
	/**
	 * 本周收入
	 */
	private TextView weekIncomeView;
	/**
	 * 本月收入
	 */
	private TextView monthIncomeView;
	/**
	 * 服务单
	 */
	private MyListView serviceListView;
	/**
	 * 我的业绩服务单适配器
	 */
	private MyAchievementServiceAdapter serviceAdapter;
	/**
	 * 服务单统计列表
	 */
	private List<RecordCount> recordCounts;

	/**
	 * Gives the base activity the layout that holds every view ID looked up in initView.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.install_repair_my_achievement_activity;
	}

	/**
	 * Every field assigned here is used later without a null check, so each ID must exist in the
	 * layout from getLayoutId.
	 */
	@Override
	public void initView(Bundle savedInstanceState) {
		backButton = (ImageView) findViewById(R.id.installandrepair_iv_title_back);
		titleView = (TextView) findViewById(R.id.installandrepair_tv_title);
		userNameView = (TextView) findViewById(R.id.user_name_tv);
		totalView = (TextView) findViewById(R.id.total_tv);
		installTotalView = (TextView) findViewById(R.id.install_total_tv);
		aftermarketTotalView = (TextView) findViewById(R.id.aftermarket_total_tv);
		installCostLayout = (ConstraintLayout) findViewById(R.id.installandrepair_cl_azf);
		totalCostView = (TextView) findViewById(R.id.installandrepair_tv_total_cost);
		yesterdayTipView = (TextView) findViewById(R.id.installandrepair_tv_zrazf_tip);
		yesterdayAmountView = (TextView) findViewById(R.id.installandrepair_tv_zrazf);
		weekAmountView = (TextView) findViewById(R.id.installandrepair_tv_bzazf);
		monthAmountView = (TextView) findViewById(R.id.installandrepair_tv_byazf);
		jdBeanLayout = (ConstraintLayout) findViewById(R.id.installandrepair_cl_jdjl);
		jdBeanView = (TextView) findViewById(R.id.jd_beans_tv);
		yesterdayIncomeView = (TextView) findViewById(R.id.yesterday_income_count_tv);
		weekIncomeView = (TextView) findViewById(R.id.week_income_count_tv);
		monthIncomeView = (TextView) findViewById(R.id.month_income_count_tv);
		serviceListView = (MyListView) findViewById(R.id.installandrepair_lv_fwd);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleView.setText(getResources().getString(R.string.installandrepair_myachievement));
		userNameView.setText(CommonBase.getAppUsername());
		// The adapter keeps a reference to this same list, so showData only has to append to it
		// and notify the adapter.
		recordCounts = new ArrayList<>();
		serviceAdapter = new MyAchievementServiceAdapter(recordCounts,R.layout.install_repair_my_achievement_item);
		serviceListView.setAdapter(serviceAdapter);

		// Builds the request from the app username as engineer ID and the identity for the running
		// application, asking for the weekly, month and year periods in one comma-separated type
		// string.
		MyAchievementRequestBean paramBean = new MyAchievementRequestBean();
		paramBean.setEnginnerId(CommonBase.getAppUsername());
		paramBean.setIdentity(CommonUtil.getIdentity(MrdApplication.getInstance()));
		paramBean.setType("weekly,month,year");
		// The progress dialog opened here is expected to be closed by the base class callbacks,
		// because nothing in this file closes it.
		showProgressDialog("正在加载中");
		// This activity is passed twice, presumably as the context and as the callback target, so
		// the reply arrives in onSuccessCallBack below.
		InstallAndRepairSendRequsetControl.requestMyAchievement(paramBean,this,this);
	}

	@Override
	public void setListener() {
		backButton.setOnClickListener(this);
		installCostLayout.setOnClickListener(this);
		jdBeanLayout.setOnClickListener(this);
	}

	/**
	 * Replies are told apart by URL suffix, and other URLs go only to the base handler. A state
	 * code other than 0 is sent on as a failure, with the server message and this activity's class
	 * name as the tag.
	 */
	@Override
	public <T> void onSuccessCallBack(T entity, String url) {
		super.onSuccessCallBack(entity, url);
		if (url.endsWith("getMineRecord4OpenSevV5")){
			MyAchievementResponseBean responseBean = (MyAchievementResponseBean)entity;
			if (responseBean.getStateCode() == 0){
				showData(responseBean);
			}else{
				onFailureCallBack(responseBean.getMsg(),getLocalClassName());
			}
		}
	}

	/**
	 * A reply with no data leaves every view at its layout default. Each of the install amount and
	 * bean groups is skipped when its object is null, so one group can be filled while the other
	 * is not.
	 */
	private void showData(MyAchievementResponseBean entity) {

		MyAchievementDataBean dataBean = entity.getData();
		if (dataBean == null)
			return;
		totalView.setText(String.valueOf(dataBean.getTotal()));
		installTotalView.setText(String.valueOf(dataBean.getTotalInstall()));
		aftermarketTotalView.setText(String.valueOf(dataBean.getTotalAftermarket()));
		ImSatisfyPayAmount installAmount = dataBean.getInstallAmount();
		if (installAmount != null){
			// A null amount is shown as empty text rather than the word "null".
			totalCostView.setText(installAmount.getInstallAmountTotal() == null ? "" : installAmount.getInstallAmountTotal().toPlainString());
			yesterdayAmountView.setText(installAmount.getInstallAmountYesterday() == null ? "" : installAmount.getInstallAmountYesterday().toPlainString());
			weekAmountView.setText(installAmount.getInstallAmountWeek() == null ? "" : installAmount.getInstallAmountWeek().toPlainString());
			monthAmountView.setText(installAmount.getInstallAmountMonth() == null ? "" : installAmount.getInstallAmountMonth().toPlainString());
		}
		JDBean jdBean = dataBean.getJdBean();
		if (jdBean != null){
			jdBeanView.setText(String.valueOf(jdBean.getIncentiveTotal()));
			yesterdayIncomeView.setText(String.valueOf(jdBean.getIncentiveYesterday()));
			weekIncomeView.setText(String.valueOf(jdBean.getIncentiveWeek()));
			monthIncomeView.setText(String.valueOf(jdBean.getIncentiveMonth()));
		}

		// Records are only appended, never cleared. The request is sent once, from initData, so
		// the list is filled at most once per screen instance.
		List<RecordCount> serviceList = dataBean.getRecordCounts();
		if (serviceList!= null && serviceList.size() > 0){
			recordCounts.addAll(serviceList);
			serviceAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Matches the clicked view by identity against the three views registered in setListener, and
	 * any other view is ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton){
			finish();
		}else if (v == installCostLayout){
			startActivity(new Intent(this, InstallCostListActivity.class));
		}else if (v == jdBeanLayout){
			startActivity(new Intent(this,RevenuelookActivity.class));
		}
	}
}
