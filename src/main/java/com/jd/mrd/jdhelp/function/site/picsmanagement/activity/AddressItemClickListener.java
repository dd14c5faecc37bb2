/*
 * Handles a tap in the four-level area list. A row at level 1, 2 or 3 stores its area code in the
 * activity's address bean and its name in a static field of FourLevelAddressListActivity, shows
 * the name in the matching breadcrumb view, then asks the activity to load that area's children. A
 * row at any other level is treated as the last level. If all four static names are non-empty, the
 * bean gets the city name and the joined full address and goes back to the caller with result code
 * 1.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.site.picsmanagement.bean.Area;

/**
 * 四级地址列表的点击：
 * 一级（省）、二级（市）、三级（区县）记下编号和名称，在顶部显示已选层级并查询下一级；
 * 四级（乡镇）为最后一级，四级名称齐全时以结果码 1 和 "addressBean" 返回所选地址。
 * 没有下一级时由 onSuccessCallBack 的 queryBaseArea 分支返回。
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Activity whose list, breadcrumb views, address bean and child loader this listener reads and
	 * drives.
	 */
	private final FourLevelAddressListActivity activity;

	AddressItemClickListener(FourLevelAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.currentList, so the adapter must show that same list.
		Area area = activity.currentList.get(position);
		// The numeric id is kept as text for the bean's setters, while the view tags below keep
		// the raw id.
		String areaNo = String.valueOf(area.getAreaId());
		switch (area.getLevel()) {
		case 1:
			// Only level 1 reveals the breadcrumb container; levels 2 and 3 count on it already
			// being visible.
			activity.previousLevelLayout.setVisibility(View.VISIBLE);
			activity.firstLevelView.setVisibility(View.VISIBLE);
			activity.firstLevelView.setText(area.getAreaName());
			// onClick 把标签取回为 Integer，故存区域编号本身
			activity.firstLevelView.setTag(area.getAreaId());
			FourLevelAddressListActivity.provinceName = area.getAreaName();
			activity.addressBean.setprovinceNo(areaNo);
			activity.loadChildAreas(area.getAreaId());
			break;
		case 2:
			activity.secondLevelView.setVisibility(View.VISIBLE);
			activity.secondLevelView.setText(area.getAreaName());
			activity.secondLevelView.setTag(area.getAreaId());
			FourLevelAddressListActivity.dirName = area.getAreaName();
			activity.addressBean.setcityNo(areaNo);
			activity.loadChildAreas(area.getAreaId());
			break;
		case 3:
			activity.thirdLevelView.setVisibility(View.VISIBLE);
			activity.thirdLevelView.setText(area.getAreaName());
			activity.thirdLevelView.setTag(area.getAreaId());
			FourLevelAddressListActivity.streetName = area.getAreaName();
			activity.addressBean.setcountryNo(areaNo);
			activity.loadChildAreas(area.getAreaId());
			break;
		// Any level outside 1–3 lands here, not only level 4.
		default:
			FourLevelAddressListActivity.townName = area.getAreaName();
			activity.addressBean.settownNo(areaNo);
			// The names are static, so this check sees whatever earlier taps stored there. When it
			// fails, the town code and name have already been written.
			if (TextUtils.isEmpty(FourLevelAddressListActivity.provinceName)
					|| TextUtils.isEmpty(FourLevelAddressListActivity.dirName)
					|| TextUtils.isEmpty(FourLevelAddressListActivity.streetName)
					|| TextUtils.isEmpty(FourLevelAddressListActivity.townName)) {
				Toast.makeText(activity, "请选择完整地址！", Toast.LENGTH_LONG).show();
				return;
			}
			activity.addressBean.setdirName(FourLevelAddressListActivity.dirName);
			// The four names are joined with no separator: A, B, C and D give ABCD.
			activity.addressBean.setwholeAddress(FourLevelAddressListActivity.provinceName
					+ FourLevelAddressListActivity.dirName + FourLevelAddressListActivity.streetName
					+ FourLevelAddressListActivity.townName);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("addressBean", activity.addressBean);
			intent.putExtras(bundle);
			activity.setResult(1, intent);
			activity.finish();
			break;
		}
	}
}
