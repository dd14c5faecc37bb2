/*
 * Survey list adapter that hands the context, the research records and the login helper unchanged
 * to SurveyAdapter, and defines nothing itself.
 */
package com.jd.mrd.jdhelp.function.site.survey.adapter;

import android.content.Context;
import com.jd.las.jdams.phone.info.research.ResearchResponseInfo;
import java.util.List;
import jd.wjlogin_sdk.common.WJLoginHelper;
import com.jd.mrd.jdhelp.site.survey.adapter.SurveyAdapter;

/**
 * 调研列表（同站点模块的 SurveyAdapter）。
 */
public class SurveyHistoryAdapter extends SurveyAdapter {

	public SurveyHistoryAdapter(Context context, List<ResearchResponseInfo> researchList, WJLoginHelper loginHelper) {
		super(context, researchList, loginHelper);
	}
}
