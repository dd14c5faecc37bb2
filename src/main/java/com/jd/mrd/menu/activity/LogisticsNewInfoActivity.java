/*
 * Shows a web page in the NewHomePageWebView screen under a fixed title. When the launching
 * intent's "share" extra is "1", it also shows a share button that opens a SharePopupWindows; the
 * popup's buttons are handled by id in onClick. Each target calls shareWeb with the page url,
 * which fills a WebShareBean and hands it to a WeChat or QQ factory. The outcome comes back
 * through the success, error and cancel callbacks as toasts.
 */
package com.jd.mrd.menu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jd.mrd.menu.R;
import com.jd.mrd.menu.utils.SharePopupWindows;
import com.jd.mrd.share.Impl.factory.QQShareFactory;
import com.jd.mrd.share.Impl.factory.WechatShareFactory;
import com.jd.mrd.share.Interface.IShare;
import com.jd.mrd.share.Interface.IShareCallBack;
import com.jd.mrd.share.bean.WebShareBean;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class LogisticsNewInfoActivity extends NewHomePageWebView implements IShareCallBack {

	/**
	 * Target codes for shareWeb; any value other than wechatShareType goes to the QQ factory.
	 */
	private static int wechatShareType = 0; // 微信分享
	private static int qqShareType = 1; // QQ分享
	private String shareParam;
	private LinearLayout shareBarLayout;
	private SharePopupWindows sharePopup;
	IShare shareListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initShareVisibility();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		shareBarLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_share);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setBarTitel("物流头条");
		// The popup is anchored on the window's decor view, which peekDecorView returns only once
		// the view exists.
		ViewGroup parent = (ViewGroup) this.getWindow().peekDecorView();
		sharePopup = new SharePopupWindows(this, parent);
	}

	@Override
	public void setListener() {
		super.setListener();
		shareBarLayout.setOnClickListener(this);
	}

	/**
	 * 初始化分享按钮的显示
	 */
	private void initShareVisibility() {
		// 分享接口
		shareParam = getIntent().getStringExtra("share");
		// Runs after super.onCreate and needs shareBarLayout already found in initView. Any extra
		// other than "1", including none, hides the button.
		if ("1".equals(shareParam)) {
			shareBarLayout.setVisibility(View.VISIBLE);
		} else {
			shareBarLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == shareBarLayout) {
			sharePopup.showPopup();
		} else if (v.getId() == R.id.iv_share_weixin_friend) {
			shareWeb(url, false, this, wechatShareType);
			sharePopup.dismiss();
		} else if (v.getId() == R.id.iv_share_weixin) {
			shareWeb(url, true, this, wechatShareType);
			sharePopup.dismiss();
		} else if (v.getId() == R.id.iv_share_qq_zone) {
			shareWeb(url, false, this, qqShareType);
			sharePopup.dismiss();
		} else if (v.getId() == R.id.iv_share_qq) {
			shareWeb(url, true, this, qqShareType);
			sharePopup.dismiss();
		} else if (v.getId() == R.id.share_cancel_but) {
			sharePopup.dismiss();
		}
	}

	/**
	 * 分享
	 * @param url
	 * @param isFriend
	 * @param context
	 * @param shareType    0为微信分享，1为QQ分享
	 */
	public void shareWeb(String url, boolean isFriend, Context context, int shareType) {
		// A null or empty url shares nothing and gives no callback. The context must be an
		// Activity that implements IShareCallBack, since it is cast to both.
		if (!TextUtils.isEmpty(url)) {
			WebShareBean shareBean = new WebShareBean((Activity) context);
			shareBean.setTitle(title);
			shareBean.setUrl(url);
			shareBean.setIsFriend(isFriend);
			shareBean.setShareCallBack((IShareCallBack)context);
			IShare shareImpl;
			if (shareType == wechatShareType) {
				WechatShareFactory fact = new WechatShareFactory(shareBean);
				shareImpl = fact.createWebShare();
			} else {
				QQShareFactory fact = new QQShareFactory(shareBean);
				shareImpl = fact.createWebShare();
			}
			shareImpl.share();
		}
	}

	@Override
	public void success(Object obj) {
		toast("分享成功！", Toast.LENGTH_SHORT);
	}

	@Override
	public void error(Object obj) {
		toast("分享失败！", Toast.LENGTH_SHORT);
	}

	@Override
	public void onShareCancel() {
		toast("分享取消！", Toast.LENGTH_SHORT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands share results to the Tencent SDK, with shareListener cast as its listener.
		Tencent.onActivityResultData(requestCode, resultCode, data, (IUiListener) shareListener);
	}
}
