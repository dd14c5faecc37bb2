/*
 * Wraps the signature library and SignDao for the order pages: paged queries for order files whose
 * signature upload failed or succeeded, a single-order upload, and pass-through access to the
 * locally saved orders awaiting report. Both page queries return an empty page when the app
 * reports a sign init error, and otherwise narrow by this application's id when one is configured.
 */
package com.jd.mrd.jdhelp.express3pl.data;

import android.content.Context;
import android.text.TextUtils;

import cn.com.belnovio.pki.api.android.config.SysConfig;
import cn.com.belnovio.pki.api.android.data.JDFileManager;
import cn.com.belnovio.pki.api.android.ext.upload.SignDataUpload;
import cn.com.belnovio.pki.api.android.ext.upload.UploadResult;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.util.Page;
import cn.com.belnovio.pki.api.android.ext.util.PropertyFilter;

import com.jd.mrd.jdhelp.express3pl.Express3plApp;
import com.jd.mrd.jdhelp.express3pl.bean.SignOrderInfoBean;
import com.jd.mrd.jdhelp.express3pl.dao.SignDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 电子签名数据：手写板保存的订单文件（待上传 / 已上传）、签名数据上传、以及本地记录的待上报物流电子签收的订单
 */
public class ExpressDataHelper {

	/**
	 * 本地已保存的签收订单（签名数据已上传，物流电子签收还未上报成功）
	 */
	public HashSet<SignOrderInfoBean> getSignedOrders() {
		return SignDao.getInstance().findAll();
	}

	public void saveSignedOrder(SignOrderInfoBean order) {
		SignDao.getInstance().save(order);
	}

	public void removeSignedOrder(String orderId) {
		SignDao.getInstance().delete(orderId);
	}

	public void updateFailMsg(String orderId, String failMsg) {
		SignDao.getInstance().updateFailMsg(orderId, failMsg);
	}

	/**
	 * 待上传（签名数据还未上传成功）的订单文件，按页取
	 */
	public Page<OrderInfo> queryToBeUpload(Page<OrderInfo> page) {
		if (Express3plApp.app.isSignInitError()) {
			// Returns an empty page with the caller's page number and size so paging state stays
			// consistent.
			return emptyPage(page);
		}
		return JDFileManager.getInstance().queryFailOrderFiles(page, appFilter());
	}

	/**
	 * 签名数据已上传成功的订单文件，按页取
	 */
	public Page<OrderInfo> queryUploaded(Page<OrderInfo> page) {
		if (Express3plApp.app.isSignInitError()) {
			return emptyPage(page);
		}
		return JDFileManager.getInstance().querySuccOrderFiles(page, appFilter());
	}

	/**
	 * 上传一笔订单的签名数据（在后台线程调用）
	 */
	public UploadResult uploadSignData(OrderInfo order, Context context) {
		// The library sends a list, so the single order is wrapped in a one-element list.
		List<cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo> list = new ArrayList<cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo>();
		list.add(order);
		return SignDataUpload.getInstance().send(list, context);
	}

	private List<PropertyFilter> appFilter() {
		List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
		String appId = SysConfig.getInstance().getProperties(SysConfig.APPLICATION_ID);
		// With no application id no filter is added, so the query is not narrowed by appId.
		if (!TextUtils.isEmpty(appId)) {
			filters.add(new PropertyFilter("appId", PropertyFilter.MatchType.EQ, appId));
		}
		return filters;
	}

	private Page<OrderInfo> emptyPage(Page<OrderInfo> page) {
		// Only page number, page size and a zero total are set on the fresh page.
		Page<OrderInfo> result = new Page<OrderInfo>();
		result.setPageNo(page.getPageNo());
		result.setPageSize(page.getPageSize());
		result.setTotalCount(0);
		return result;
	}
}
