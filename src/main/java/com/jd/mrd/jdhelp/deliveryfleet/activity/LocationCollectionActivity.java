/*
 * Shows how many track points are waiting in the two static caches of DeliveryFleetConstants, and
 * which point is newest. It can also start DeliveryFleetService so collection goes on in the
 * background. onCreate looks up the views, fills them once through initData and then attaches the
 * listeners. Nothing refreshes the text on its own, so the refresh button re-runs initData to read
 * the caches again.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.VehicleGisTrackDto;
import com.jd.mrd.jdhelp.deliveryfleet.service.DeliveryFleetService;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;

import java.util.List;

/**
 * 坐标采集：显示本地缓存的待上传轨迹点数量及最近一个点，可启动后台定位服务继续采集
 */
public class LocationCollectionActivity extends BaseActivity {

	private TextView pendingCountView;
	private TextView lastPointView;
	private Button startButton;
	private Button refreshButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deliveryfleet_activity_location_collection);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("坐标采集");
		pendingCountView = (TextView) findViewById(R.id.tv_location_pending_count);
		lastPointView = (TextView) findViewById(R.id.tv_location_last_point);
		startButton = (Button) findViewById(R.id.btn_location_start);
		refreshButton = (Button) findViewById(R.id.btn_location_refresh);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Both lists are shared static state and either may be null. A null list counts as zero
		// points.
		List<VehicleGisTrackDto> upload = DeliveryFleetConstants.getUploadGis();
		List<VehicleGisTrackDto> temp = DeliveryFleetConstants.getTempUploadGis();
		int uploadCount = upload == null ? 0 : upload.size();
		int tempCount = temp == null ? 0 : temp.size();
		// The count shown is the sum of both caches. For example, 3 points queued for upload plus
		// 2 temporary points shows "待上传坐标：5 个".
		pendingCountView.setText("待上传坐标：" + (uploadCount + tempCount) + " 个");
		VehicleGisTrackDto last = null;
		// The temporary list is checked first, so its last element counts as the newest point. The
		// upload list is used only when the temporary list is empty. For example, with temp empty
		// and upload holding 3 points, upload.get(2) is shown.
		if (tempCount > 0) {
			last = temp.get(tempCount - 1);
		} else if (uploadCount > 0) {
			last = upload.get(uploadCount - 1);
		}
		if (last == null) {
			lastPointView.setText("暂无采集记录");
		} else {
			// Longitude is printed before latitude, and the time is shown to the second.
			lastPointView.setText("最近坐标：" + last.getLng() + ", " + last.getLat() + "\n"
					+ DateUtils.formatDate(last.getTime(), "yyyy-MM-dd HH:mm:ss"));
		}
	}

	@Override
	public void setListener() {
		// Both buttons share this activity's onClick, which tells them apart by view id.
		startButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Base-class click handling runs before the id checks below.
		super.onClick(v);
		if (v.getId() == R.id.btn_location_start) {
			// Pressing again while the service runs does not create a second instance; Android
			// delivers another start request to the running service.
			startService(new Intent(this, DeliveryFleetService.class));
			toast("已启动坐标采集", Toast.LENGTH_SHORT);
		} else if (v.getId() == R.id.btn_location_refresh) {
			// Null is passed because initData does not read its Bundle.
			initData(null);
		}
	}
}
