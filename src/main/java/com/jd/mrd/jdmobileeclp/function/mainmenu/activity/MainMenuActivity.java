/*
 * Home menu. onCreate finds the views, requests the home statistics, sizes the menu to the screen
 * width and registers this activity as click listener for the entries and the banner. A click on
 * an entry starts a ClickAnimator animation; when animtionEnd reports it finished, the activity
 * logs an analytics event and opens the matching screen. The statistics come back through
 * onSuccess, are parsed into MenuStats and written to four counters. menuHelper is created during
 * view lookup and shared by onClick, animtionEnd and onResume.
 */
package com.jd.mrd.jdmobileeclp.function.mainmenu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ja.analytics.AnalyticsAgent;
import com.jd.mrd.jdmobileeclp.AnimRes;
import com.jd.mrd.jdmobileeclp.DimenRes;
import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.base.activity.BaseActivity;
import com.jd.mrd.jdmobileeclp.base.activity.MoreActivity;
import com.jd.mrd.jdmobileeclp.base.activity.WebActivity;
import com.jd.mrd.jdmobileeclp.constant.AppConstants;
import com.jd.mrd.jdmobileeclp.function.mainmenu.bean.MenuStats;
import com.jd.mrd.jdmobileeclp.function.order.activity.OrderIndexActivity;
import com.jd.mrd.jdmobileeclp.function.purchase.activity.PurchaseOrderActivity;
import com.jd.mrd.jdmobileeclp.function.returngood.activity.TodayReturnGoodActivity;
import com.jd.mrd.jdmobileeclp.function.sku.activity.SkuIndexActivity;
import com.jd.mrd.jdmobileeclp.http.HttpExecutor;
import com.jd.mrd.jdmobileeclp.http.HttpRequest;
import com.jd.mrd.jdmobileeclp.util.AnimationListener;
import com.jd.mrd.jdmobileeclp.util.ClickAnimator;
import com.jd.mrd.jdmobileeclp.util.JsonUtils;
import com.jd.mrd.jdmobileeclp.util.LogUtils;
import com.jd.mrd.jdmobileeclp.util.ScreenUtils;

/**
 * @功能描述 首页 1首页统计信息 2打开其他列表页面
 * 
 */
@SuppressWarnings("deprecation")
public class MainMenuActivity extends BaseActivity implements
		AnimationListener {
	private LinearLayout menuLayout;
	/**
	 * 订单
	 */
	private LinearLayout orderEntry;

	/**
	 * 未完成单据
	 */
	private LinearLayout unfinishedOddEntry;
	/**
	 * 所有货品
	 */
	private LinearLayout skuEntry;

	/**
	 * 退换货
	 */
	private LinearLayout returnGoodsEntry;

	/**
	 * 更多
	 */
	private LinearLayout moreEntry;

	/**
	 * 设置
	 */
	private LinearLayout setupEntry;

	/**
	 * 今日订单
	 */
	private TextView orderNumText;

	/**
	 * 所有货品
	 */
	private TextView skuTotalText;

	/**
	 * 未收货单
	 **/
	private TextView unfinishedOddText;

	/**
	 * 今日退换货
	 **/
	private TextView returnGoodText;

	/**
	 * 当前列表是否切换 true 切换中列表不可再切换 false 未切换可切换
	 */
	private boolean clickLocked = false;

	private ImageView bannerImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.eclp_menu_activity);
		// getFocusedEditText must run first. loadData resizes menuLayout, the later reply writes
		// to the count views, and bindClickListeners needs every entry view.
		getFocusedEditText();
		loadData();
		bindClickListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (menuHelper.isAnimationFinished()) {
			menuHelper.reset();
		}
	}

	/**
	 * 查询首页统计
	 */
	private void requestHomeIndex() {
		HttpRequest homeItfc = new HttpRequest();
		// AppConstants.baseUrl may have been replaced at launch by the stored server address. The
		// reply reaches onSuccess, which recognises it by the home/index ending of method.
		homeItfc.setBaseUrl(AppConstants.baseUrl);
		homeItfc.setPath("home/index");
		homeItfc.addParam("bizCode", "11110");// 业务码 字符类型【必传】 此处为11110
		HttpExecutor.execute(homeItfc, this, this);

	}

	/**
	 * @功能描述 根据屏幕大小调整菜单按钮的高度
	 */
	private void adjustMenuHeight() {
		ScreenUtils.init(this);
		int screenWidth = ScreenUtils.screenWidth;
		// Worked example: a width of 1080 is above 1000, so the factor is 5.6f. If the padding
		// converts to 30, (1080 - 30) / 3 = 350 by integer division. Because the float 5.6f is
		// slightly below 5.6, (int)(5.6f * 350) gives 1959, not 1960. A width of 720 with padding
		// 20 gives 700 / 3 = 233, and (int)(5.3f * 233) gives 1234.
		double density = screenWidth > 1000 ? 5.6f : 5.3f;
		int uint = (screenWidth - ScreenUtils.convertDimension(this, getResources()
				.getDimension(DimenRes.eclp_idx_padding1))) / 3;
		int height = (int) (density * uint);
		// The new LayoutParams carry only width and height, so they replace any margins or weight
		// the layout gave menuLayout.
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height);
		menuLayout.setLayoutParams(params);
	}

	/**
	 * 显示统计结果
	 * 
	 * @param stats
	 */
	private void showStats(MenuStats stats) {
		orderNumText.setText(String.valueOf(stats.getOrderNum()));
		returnGoodText.setText(String.valueOf(stats.getReturnGoodNum()));
		skuTotalText.setText(String.valueOf(stats.getSkuTotalNum()));
		unfinishedOddText.setText(String.valueOf(stats.getUnfinishedOddNum()));
	}

	/**
	 * 绑定事件监听
	 */
	public void bindClickListeners() {
		orderEntry.setOnClickListener(this);
		moreEntry.setOnClickListener(this);
		returnGoodsEntry.setOnClickListener(this);
		skuEntry.setOnClickListener(this);
		unfinishedOddEntry.setOnClickListener(this);
		bannerImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int[] location = new int[2];

		// Both location calls write into the same array, so the second log shows screen
		// coordinates, not window ones.
		v.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标

		Log.i("info", "view窗口--->x坐标:" + location[0] + "view--->y坐标:"
				+ location[1]);

		v.getLocationOnScreen(location);// 获取在整个屏幕内的绝对坐标

		Log.i("info", "view绝对--->x坐标:" + location[0] + "view--->y坐标:"
				+ location[1]);
		// A banner click opens WebActivity with the page address in the paramurl extra and then
		// also falls through to the animation check below. animtionEnd has no branch for the
		// banner id, so only the transition override runs there.
		if (v.getId() == IdRes.iv_menu_banner) {
			Intent intent = new Intent(this, WebActivity.class);
			String url = "http://banner.example/v/page.html";
			intent.putExtra("paramurl", url);
			startActivity(intent);
		}
		// clickLocked gates the animation: while it is true, clicks start nothing and no menu
		// screen opens.
		if (!clickLocked) {
			this.menuHelper.setClickedView(v);
			this.menuHelper.startAnimation();
		}
	}

	/**
	 * @功能描述 初始化视图控件
	 */
	public void getFocusedEditText() {
		menuLayout = (LinearLayout) findViewById(IdRes.main_menu_layout);
		orderEntry = (LinearLayout) findViewById(IdRes.ll_idx_order);
		unfinishedOddEntry = (LinearLayout) findViewById(IdRes.ll_idx_unfinished_odd);
		skuEntry = (LinearLayout) findViewById(IdRes.ll_idx_skuall);
		returnGoodsEntry = (LinearLayout) findViewById(IdRes.ll_idx_return_goods);
		moreEntry = (LinearLayout) findViewById(IdRes.ll_idx_more);
		setupEntry = (LinearLayout) findViewById(IdRes.ll_idx_setup);
		orderNumText = (TextView) findViewById(IdRes.tv_idx_ordernum);
		skuTotalText = (TextView) findViewById(IdRes.tv_idx_sku_totalnum);
		unfinishedOddText = (TextView) findViewById(IdRes.tv_idx_unfinished_odd);
		returnGoodText = (TextView) findViewById(IdRes.tv_idx_return_good);
		bannerImage = (ImageView) findViewById(IdRes.iv_menu_banner);
		this.menuHelper = new ClickAnimator(this, orderEntry, this);

	}

	/**
	 * @功能描述 加载数据
	 */
	@SuppressLint("NewApi")
	public void loadData() {

		requestHomeIndex();
		adjustMenuHeight();

	}

	/**
	 * @功能描述 列表切换辅助类
	 */
	ClickAnimator menuHelper;

	@Override
	public void animtionEnd(View arg0) {
		// Each known entry id logs its analytics event and starts its screen; an unmatched id
		// starts nothing.
		if (menuHelper.isAnimationFinished()) {
			if (arg0.getId() == IdRes.ll_idx_order) {
				AnalyticsAgent.onEvent(MainMenuActivity.this, "idx_order");
				startActivity(new Intent(MainMenuActivity.this,
						OrderIndexActivity.class));
			} else if (arg0.getId() == IdRes.ll_idx_skuall) {
				AnalyticsAgent.onEvent(MainMenuActivity.this, "idx_skuall");
				startActivity(new Intent(MainMenuActivity.this,
						SkuIndexActivity.class));
			} else if (arg0.getId() == IdRes.ll_idx_more) {
				AnalyticsAgent.onEvent(MainMenuActivity.this, "idx_more");
				startActivity(new Intent(MainMenuActivity.this,
						MoreActivity.class));
			} else if (arg0.getId() == IdRes.ll_idx_unfinished_odd) {
				AnalyticsAgent.onEvent(MainMenuActivity.this,
						"idx_unfinished_odd");
				startActivity(new Intent(MainMenuActivity.this,
						PurchaseOrderActivity.class));
			} else if (arg0.getId() == IdRes.ll_idx_return_goods) {
				AnalyticsAgent.onEvent(MainMenuActivity.this,
						"idx_returngoods");
				startActivity(new Intent(MainMenuActivity.this,
						TodayReturnGoodActivity.class));
			}

			// Runs after whichever branch was taken. It gives the new screen the eclp_activity_in
			// enter animation and no exit animation, since 0 means none.
			overridePendingTransition(AnimRes.eclp_activity_in, 0);
		}
	}

	@Override
	public void animtionStart(View arg0) {

	}

	@Override
	public void onSuccess(Object result, String method) {
		super.onSuccess(result, method);

		LogUtils.debug("info", "send=====url====" + method);

		// Only replies whose method ends with home/index and whose result text is non-empty are
		// parsed. Other replies go only through the superclass handling.
		if (method.endsWith("home/index") && result != null
				&& !"".equals(result.toString())) {
			LogUtils.debug("result", result.toString());
			MenuStats stats = JsonUtils.parseObject(result.toString(),
					MenuStats.class);
			showStats(stats);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
