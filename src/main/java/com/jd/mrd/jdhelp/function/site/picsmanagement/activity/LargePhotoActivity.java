/*
 * Shows photos full screen in a ViewPager whose pages come from the static path list
 * FileBean.picPaths. It opens at the index passed as the intent extra "ID" and also reads the
 * static FileBean.filePathString.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图界面
 */
public class LargePhotoActivity extends BaseActivity {

	private final String logTag = "LargePhotoActivity";

	private ViewPager viewPager;

	Point screenSize = new Point(500,600);
	
	private List<String> picPaths =  null;
	
	public List<String> photoPaths = new ArrayList<String>();

	public List<String> selectedPhotos = new ArrayList<String>();

	private String filePath ;
	int currentIndex;

	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_largephoto);

		getFocusedEditText();

		initData();
		bindListeners();
	}

	public void initData() {
		Logger.info(logTag, "pathList长度为：" + FileBean.picPaths.size());
		picPaths = FileBean.picPaths;
		
		// The adapter must be set before setCurrentItem, because the pager can only jump to a page
		// that exists.
		viewPager.setAdapter(new PhotoPagerAdapter(this, picPaths));

		// A missing extra gives 0, so the first photo is shown.
		int ID = getIntent().getIntExtra("ID",0);
		filePath =FileBean.filePathString;
		viewPager.setCurrentItem(ID);
	}

	public void bindListeners() {
	}

	public void getFocusedEditText() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

}
