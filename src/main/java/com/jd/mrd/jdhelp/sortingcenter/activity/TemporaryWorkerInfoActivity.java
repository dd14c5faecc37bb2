/*
 * Loads the current worker's profile from TaskApi once, when the screen is created. When the
 * response with its flag arrives, the profile fills read-only text fields. Numeric codes for sex,
 * service type and account status become display labels, and the last update time is formatted as
 * text.
 */
package com.jd.mrd.jdhelp.sortingcenter.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.common.log.LogUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.sortingcenter.bean.GetTemporaryUserInfoBean;
import com.jd.mrd.jdhelp.sortingcenter.bean.TemporaryUser;
import com.jd.mrd.jdhelp.sortingcenter.util.TaskApi;
import com.jdhelp.sortingCenter.R;

import java.text.SimpleDateFormat;

/**
 *
 * 人员信息
 */
public class TemporaryWorkerInfoActivity extends BaseActivity {

	private TextView usernameView;
	private TextView workerNameView;
	private TextView sexView;
	private TextView idCardView;
	private TextView telView;
	private TextView spareTelView;
	private TextView companyView;
	private TextView typeView;
	private TextView statusView;
	private TextView maintainerView;
	private TextView maintainTimeView;

	/**
	 * The latest profile from the response; it is read only inside onSuccessCallBack.
	 */
	private TemporaryUser user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temporaryworkerinfo);
		initViews(savedInstanceState);
		loadData(savedInstanceState);
		setListeners();
	}

	public void initViews(Bundle savedInstanceState) {
		initTitleBar();
		setBarTitle("人员信息");
		usernameView = (TextView) findViewById(R.id.tv_username);
		workerNameView = (TextView) findViewById(R.id.tv_worker_name);
		sexView = (TextView) findViewById(R.id.tv_worker_sex);
		idCardView = (TextView) findViewById(R.id.tv_worker_id);
		telView = (TextView) findViewById(R.id.tv_worker_tel);
		spareTelView = (TextView) findViewById(R.id.tv_worker_spared_tel);
		companyView = (TextView) findViewById(R.id.tv_worker_company);
		typeView = (TextView) findViewById(R.id.tv_worker_type);
		statusView = (TextView) findViewById(R.id.tv_worker_status);
		maintainerView = (TextView) findViewById(R.id.tv_maintainer);
		maintainTimeView = (TextView) findViewById(R.id.tv_maintain_time);
	}

	/**
	 * 拉取人员信息
	 */
	public void loadData(Bundle savedInstanceState) {
		TaskApi.getTemporaryUserInfo(this, this);
	}

	public void setListeners() {

	}

	@Override
	public <T> void onSuccessCallBack(T data, String flag) {
		super.onSuccessCallBack(data, flag);
		LogUtil.log(TAG, "========onSuccessCallBack==========tag:" + flag + "===data:" + data.toString());
		if(flag.endsWith(TaskApi.GET_TEMPORARY_USER_INFO)){
			GetTemporaryUserInfoBean bean = (GetTemporaryUserInfoBean) data;
			// A null response bean leaves every field as the layout set it.
			if(bean != null){
				user = bean.getData();
				// The first field shows the logged-in account name from AccountInfo; the worker
				// name below it comes from the profile.
				usernameView.setText(com.jd.mrd.jdhelp.base.account.AccountInfo.getUserName());
				workerNameView.setText(user.getUserName());
				// Code 1 shows the female label, 2 the male label, and any other value a label
				// meaning either.
				if(user.getSex() == 1){
					sexView.setText("女");
				} else if(user.getSex() == 2){
					sexView.setText("男");
				} else{
					sexView.setText("均可");
				}
				idCardView.setText(user.getIdCard());
				telView.setText(user.getTel());
				spareTelView.setText(user.getTelBackup());
				companyView.setText(user.getCompanyName());
				// Service type 1 shows loading/unloading, 2 sorting, and any other value both.
				if(user.getServiceType() == 1){
					typeView.setText("装卸");
				} else if(user.getServiceType() == 2){
					typeView.setText("分拣");
				} else{
					typeView.setText("装卸/分拣");
				}
				// Only status 1 shows as valid; every other value shows as closed.
				if(user.getAccountStatus() == 1){
					statusView.setText("【有效】");
				} else{
					statusView.setText("【关闭】");
				}
				maintainerView.setText(user.getUpdateUser());

				// Formats the time in the device's default time zone, as year-month-day and
				// 24-hour time with seconds.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String date = sdf.format(user.getUpdateTime());
				maintainTimeView.setText(date);
			}
		}
	}
}
