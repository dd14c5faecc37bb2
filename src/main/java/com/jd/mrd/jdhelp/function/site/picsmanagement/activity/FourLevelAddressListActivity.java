/*
 * Lets the user drill down through province and lower area levels, with each level's list fetched
 * from a remote area service, and hands the chosen address back to the calling screen.
 * queryProvinces and loadChildAreas send requests whose tags route each reply in
 * onSuccessCallBack. That method refills the single currentList shown by the adapter. The level
 * labels jump back to an earlier level and read the parent ids stored as their view tags. When a
 * child query returns no areas, the path is complete: the activity returns an AddressBean with
 * result code 1 and finishes.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.CreateAddressAlbumActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.FourLevelAddressListAdapter;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.AddressBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.AddressHttpRequestBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.Area;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.BaseAreaServiceRequest;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.BaseAreaServiceResponse;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 四级地址列表界面
 */
public class FourLevelAddressListActivity extends BaseActivity implements
		View.OnClickListener, HttpCallback {

	private final String logTag = "FourLevelAddressListActivity";

	private ListView addressListView;
	private FourLevelAddressListAdapter addressAdapter;

	/**
	 * Holds the most recent province reply. It is replaced wholesale in onSuccessCallBack and
	 * copied back into currentList when the first-level label is tapped.
	 */
	private List<Area> provinceList = new ArrayList<Area>();

	/**
	 * Static, so these values outlive any one instance of this activity. The leaf branch of
	 * onSuccessCallBack requires provinceName, dirName and streetName to be non-empty before it
	 * returns a result.
	 */
	static String provinceName = "";
	static String dirName = "";
	static String streetName = "";
	static String townName = "";
	/**
	 * Set to true when a child query returns no areas and to false when it returns some.
	 */
	static Boolean leafReached = false;
	private static String cityName = "";

	TextView firstLevelView;
	TextView secondLevelView;
	TextView thirdLevelView;
	/**
	 * The adapter is built on this list, and the code only changes it in place with clear and
	 * addAll, so a notifyDataSetChanged call shows the new contents.
	 */
	List<Area> currentList = new ArrayList<Area>();
	RelativeLayout previousLevelLayout;
	/**
	 * Filled in the leaf branch and returned to the caller as the serializable extra
	 * "addressBean".
	 */
	AddressBean addressBean = new AddressBean();

	/**
	 * The order matters: getFocusedEditText must bind the views before initData sets the adapter
	 * and bindListeners attaches listeners, or those calls would meet null fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fourlevel_address_list);
		getFocusedEditText();

		initData();
		bindListeners();
	}

	public void bindListeners() {
		addressListView
				.setOnItemClickListener(new AddressItemClickListener(
						this));
		firstLevelView.setOnClickListener(this);
		secondLevelView.setOnClickListener(this);
		thirdLevelView.setOnClickListener(this);
	}

	/**
	 * Sends the province request, copies provinces whose status is 1 into currentList, then builds
	 * the adapter on currentList.
	 */
	public void initData() {
		queryProvinces();

		for (int i = 0; i < provinceList.size(); i++) {
			if (provinceList.get(i).getStatus() == 1) {
				currentList.add(provinceList.get(i));

			}
		}
		addressAdapter = new FourLevelAddressListAdapter(this, currentList);
		addressListView.setAdapter(addressAdapter);
	}

	/**
	 * Sets the title and back button and binds the list, the three level labels and the back-level
	 * row.
	 */
	public void getFocusedEditText() {
		initBackButton();

		setTitleText("新建地址");

		addressListView = ((ListView) findViewById(R.id.lv_address_list));
		firstLevelView = ((TextView) findViewById(R.id.tv_first_level));
		secondLevelView = ((TextView) findViewById(R.id.tv_second_level));
		thirdLevelView = ((TextView) findViewById(R.id.tv_third_level));
		previousLevelLayout = ((RelativeLayout) findViewById(R.id.rv_previous_level_layout));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.tv_first_level:
			// The back-level row is GONE and takes no space. The level labels below are
			// only INVISIBLE and keep their space.
			previousLevelLayout.setVisibility(View.GONE);
			firstLevelView.setVisibility(View.INVISIBLE);
			secondLevelView.setVisibility(View.INVISIBLE);
			thirdLevelView.setVisibility(View.INVISIBLE);
			currentList.clear();
			currentList.addAll(provinceList);
			addressAdapter.notifyDataSetChanged();
			break;

		// Reloads the children of the province whose id sits on firstLevelView's tag. The tag must
		// already hold an Integer, because the cast is unboxed to int.
		case R.id.tv_second_level:
			secondLevelView.setVisibility(View.INVISIBLE);
			thirdLevelView.setVisibility(View.INVISIBLE);
			int provinceId = (Integer) firstLevelView.getTag();
			loadChildAreas(provinceId);
			addressAdapter.notifyDataSetChanged();
			break;
		// Goes back to the list under the second-level area, using the Integer id on
		// secondLevelView's tag.
		case R.id.tv_third_level:
			thirdLevelView.setVisibility(View.INVISIBLE);
			int parentId = (Integer) secondLevelView.getTag();
			loadChildAreas(parentId);
			addressAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}

	/**
	 * 加载子区域
	 * 
	 * @param parentId
	 */
	void loadChildAreas(int parentId) {
		// The param is a JSON array holding one serialized request, with the parent id and useable
		// set to 1. The tag "queryBaseArea" sends the reply to the child branch of
		// onSuccessCallBack.
		JSONArray jsonArray = new JSONArray();
		BaseAreaServiceRequest baseAreaServiceRequest = new BaseAreaServiceRequest();
		baseAreaServiceRequest.setParentId(parentId);
		baseAreaServiceRequest.setUseable(1);
		baseAreaServiceRequest.setSource("yd-tb");
		jsonArray.add(JsonUtil.toJson(baseAreaServiceRequest));
		AddressHttpRequestBean<String> addressHttpRequestBean = new AddressHttpRequestBean();
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.fce.upc.area.service.contract.BaseAreaService");
		bodyMap.put("method", "queryBaseArea");
		LogUtil.d(logTag, "====queryBaseArea===请求参数 param:"
				+ jsonArray.toString());
		bodyMap.put("param", jsonArray.toString());
		addressHttpRequestBean.setTag("queryBaseArea");
		addressHttpRequestBean.setBodyMap(bodyMap);
		addressHttpRequestBean.setCallBack(this);
		addressHttpRequestBean.setType(101);
		RequestExecutor.execute(addressHttpRequestBean, this);
	}

	/**
	 * Asks for all provinces with an empty param. The tag "queryProvince" sends the reply to the
	 * province branch of onSuccessCallBack.
	 */
	private void queryProvinces() {
		JSONArray jsonArray = new JSONArray();
		AddressHttpRequestBean<String> addressHttpRequestBean = new AddressHttpRequestBean();
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.fce.upc.area.service.contract.BaseAreaService");
		bodyMap.put("method", "queryProvince");
		LogUtil.d(logTag, "====queryProvince===请求参数 param:"
				+ jsonArray.toString());
		bodyMap.put("param", "");
		addressHttpRequestBean.setTag("queryProvince");
		addressHttpRequestBean.setBodyMap(bodyMap);
		addressHttpRequestBean.setCallBack(this);
		addressHttpRequestBean.setType(101);
		RequestExecutor.execute(addressHttpRequestBean, this);
	}

	/**
	 * Acts only when the wrapper code is 0. It then picks a branch by the request tag's suffix,
	 * and an inner result code of 1 means success for both area queries.
	 */
	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		LogUtil.d(logTag, "========onSuccessCallBack==========tag:" + tag
				+ "===data:" + data.toString());
		WGResponse wgResponse = JsonUtil
				.fromJson(data.toString(), WGResponse.class);
		LogUtil.d(logTag, "========onSuccessCallBack==========tag:" + tag
				+ "===wgResponse.getCode():" + wgResponse.getCode());
		if (wgResponse.getCode() == 0) {
			String result = wgResponse.getData();
			LogUtil.d(logTag, "===data:" + result);
			if (tag.endsWith("queryProvince")) {
				BaseAreaServiceResponse baseAreaServiceResponse = JsonUtil
						.fromJson(result, BaseAreaServiceResponse.class);
				if ((baseAreaServiceResponse != null)
						&& (baseAreaServiceResponse.getResultCode() == 1)) {
					currentList.clear();
					// A null data field becomes an empty list, so a later first-level click has a
					// list to copy.
					provinceList = baseAreaServiceResponse.getData() != null
							? baseAreaServiceResponse.getData() : new ArrayList<Area>();

					if ((baseAreaServiceResponse.getData() != null)
							&& (baseAreaServiceResponse.getData().size() > 0)) {
						currentList.addAll(provinceList);
						addressAdapter.notifyDataSetChanged();
					}
				} else {
					LogUtil.d(logTag, "=====myResponseInfo.getMessage()==="
							+ (baseAreaServiceResponse != null
									? baseAreaServiceResponse.getResultCode() : "null"));
				}
			} else if (tag.endsWith("queryBaseArea")) {
				if (!TextUtils.isEmpty(result)) {
					BaseAreaServiceResponse baseAreaServiceResponse = JsonUtil
							.fromJson(result, BaseAreaServiceResponse.class);
					// A non-empty child list becomes the new level on screen.
					if ((baseAreaServiceResponse != null)
							&& (baseAreaServiceResponse.getResultCode() == 1)
							&& (baseAreaServiceResponse.getData() != null)
							&& (!baseAreaServiceResponse.getData().isEmpty())) {
						currentList.clear();
						leafReached = false;
						currentList.addAll(baseAreaServiceResponse.getData());
						addressAdapter.notifyDataSetChanged();
					} else if ((baseAreaServiceResponse != null)
							&& (baseAreaServiceResponse.getResultCode() == 1)
							&& ((baseAreaServiceResponse.getData() == null)
							|| (baseAreaServiceResponse.getData().isEmpty()))) {
						// An empty child list under result code 1 means the chosen area has no
						// lower level, so the address is complete.
						leafReached = true;

						// If any of the three names is empty, the method returns and the user
						// stays on this screen.
						if (TextUtils.isEmpty(provinceName)) {
							return;
						}
						if (TextUtils.isEmpty(dirName)) {
							return;
						}
						if (TextUtils.isEmpty(streetName)) {
							return;
						}
						Intent intent = new Intent();
						intent.setClass(this, CreateAddressAlbumActivity.class);
						addressBean.setdirName(dirName);
						// The names are joined with no separator. Province "A", dir "B" and street
						// "C" give "ABC".
						addressBean .setwholeAddress(provinceName + dirName
								+ streetName);
						Bundle bundle = new Bundle();
						bundle.putSerializable("addressBean",
								this.addressBean);
						intent.putExtras(bundle);
						// The caller receives result code 1 with the bundle holding addressBean.
						// Finishing right after makes that result take effect.
						setResult(1, intent);
						finish();

					} else {
						LogUtil.d(logTag, "=====myResponseInfo.getMessage()==="
								+ (baseAreaServiceResponse != null
										? baseAreaServiceResponse.getResultCode() : "null"));
					}
				}
			} else {
				// Reached only when the code is 0 but the tag ends in neither request name. A
				// non-zero code skips this whole block and shows nothing.
				LogUtil.d(logTag, "=====wgResponse.getMsg()==="
						+ wgResponse.getMsg());
				Toast.makeText(this, "请求失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailureCallBack(String message, String tag) {
	}

	@Override
	public void onCancelCallBack(String tag) {
	}

	@Override
	public void onStartCallBack(String tag) {
	}
}
