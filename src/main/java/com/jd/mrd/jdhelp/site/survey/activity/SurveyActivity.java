/*
 * Shows the list of research questionnaires fetched from the server. The adapter is bound to
 * researchList once, and each successful response replaces that list's contents in place before
 * notifying the adapter, so the same list object must stay shared between them. The request is
 * sent when the screen is created and again each time it restarts, so the list refreshes after the
 * user returns from another screen.
 */
package com.jd.mrd.jdhelp.site.survey.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.las.jdams.phone.info.research.ResearchResponseInfo;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MessageResponseams;
import com.jd.mrd.jdhelp.site.survey.adapter.SurveyAdapter;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.List;

import jd.wjlogin_sdk.common.WJLoginHelper;

public class SurveyActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    private ListView listView;
    private String tag = getClass().getSimpleName();
    private SurveyAdapter adapter;
    /**
     * Shared with the adapter; clear it and add to it but never reassign it, or the adapter keeps
     * showing the old list.
     */
    private List<ResearchResponseInfo> researchList = new ArrayList<ResearchResponseInfo>();
    public WJLoginHelper loginHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_survey_layout);
        // initViews and the login helper must be set before loadSurveys, which uses listView and
        // hands loginHelper to the adapter.
        initViews();
        loginHelper = LoginUtils.getLoginHelper(MrdApplication.getInstance());
        loadSurveys();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    public void initViews() {
        setBarTitel("调研问卷");
        setBackBtn();
        listView = (ListView) findViewById(R.id.survey_history_listview);
    }

    public void loadSurveys() {
        adapter = new SurveyAdapter(this, researchList,loginHelper);
        listView.setAdapter(adapter);
       	SiteSendRequestControl.getResearch(this,this);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onRestart() {
    	super.onRestart();
		Log.d(tag,"onRestart");
	  	SiteSendRequestControl.getResearch(this,this);
    }

	@Override
	public void onFailureCallBack(String response, String status) {
		JDLog.log(tag, " onFailureCallBack===" + response);

		Toast toast = Toast.makeText(getApplicationContext(), "网络异常或当前无网络，请稍后再试", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onStartCallBack(String status) {
	}

	@Override
	public <T> void onSuccessCallBack(T response,String status) {
		super.onSuccessCallBack(response,status);
		// Only a response whose status ends with "getResearch" is parsed: its data field is turned
		// into a JSON string and parsed into ResearchResponseInfo items. Any other status shows an
		// error toast.
		if(status.endsWith("getResearch")){
			MessageResponseams message= (MessageResponseams)response;
 			researchList.clear();
 			researchList.addAll(MyJSONUtil.parseArray(message.getData().toString(), ResearchResponseInfo.class));
			adapter.notifyDataSetChanged();
		} else {
			Toast toast = Toast.makeText(getApplicationContext(), "请求问卷调研数据失败", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void onCancelCallBack(String status) {
		
	}
	
}
