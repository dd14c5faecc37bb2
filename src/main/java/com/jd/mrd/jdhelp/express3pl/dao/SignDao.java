/*
 * Singleton store for signed orders whose report is still pending: save writes the OrderInfo as
 * text with the operator and failure message, findAll parses each row back into a
 * SignOrderInfoBean, and updateFailMsg and delete work by order id. Every public method is
 * synchronized on the one instance, so concurrent calls run one at a time.
 */
package com.jd.mrd.jdhelp.express3pl.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import com.jd.mrd.jdhelp.express3pl.bean.SignOrderInfoBean;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.util.HashSet;

/**
 * 已签收、签名数据已上传但物流电子签收还没上报成功的订单。订单信息按 OrderInfo 的 JSON 文本保存。
 */
public class SignDao {

	private static SignDao instance;

	private final Express3plDbHelper dbHelper;

	public static synchronized SignDao getInstance() {
		if (instance == null) {
			instance = new SignDao();
		}
		return instance;
	}

	private SignDao() {
		dbHelper = Express3plDbHelper.getInstance(MrdApplication.getInstance());
	}

	/**
	 * 保存（同一订单号覆盖），返回记录 id
	 */
	public synchronized long save(SignOrderInfoBean bean) {
		// Beans without an order id are refused with -1, since the order id is what identifies the
		// row.
		if (bean == null || bean.orderInfo == null || TextUtils.isEmpty(bean.orderInfo.getOrderId())) {
			return -1;
		}
		ContentValues values = new ContentValues();
		values.put("order_id", bean.orderInfo.getOrderId());
		values.put("order_info", bean.orderInfo.toString());
		values.put("erp", bean.erp);
		values.put("name", bean.name);
		values.put("fail_msg", bean.failMsg);
		// With the unique order_id, a replace deletes the old row and inserts a new one, so a
		// re-saved order gets a new id; insertWithOnConflict returns -1 if the insert fails.
		long id = dbHelper.getWritableDatabase().insertWithOnConflict(Express3plDbHelper.TABLE_SIGN_ORDER, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		bean.id = (int) id;
		return id;
	}

	/**
	 * An order id with no row updates nothing.
	 */
	public synchronized void updateFailMsg(String orderId, String failMsg) {
		ContentValues values = new ContentValues();
		values.put("fail_msg", failMsg);
		dbHelper.getWritableDatabase().update(Express3plDbHelper.TABLE_SIGN_ORDER, values, "order_id = ?",
				new String[] { orderId });
	}

	public synchronized void delete(String orderId) {
		dbHelper.getWritableDatabase().delete(Express3plDbHelper.TABLE_SIGN_ORDER, "order_id = ?", new String[] { orderId });
	}

	public synchronized HashSet<SignOrderInfoBean> findAll() {
		HashSet<SignOrderInfoBean> result = new HashSet<SignOrderInfoBean>();
		Cursor cursor = dbHelper.getReadableDatabase().query(Express3plDbHelper.TABLE_SIGN_ORDER, null, null, null, null,
				null, "id ASC");
		try {
			while (cursor.moveToNext()) {
				SignOrderInfoBean bean = new SignOrderInfoBean();
				bean.id = cursor.getInt(cursor.getColumnIndex("id"));
				bean.erp = cursor.getString(cursor.getColumnIndex("erp"));
				bean.name = cursor.getString(cursor.getColumnIndex("name"));
				bean.failMsg = cursor.getString(cursor.getColumnIndex("fail_msg"));
				OrderInfo orderInfo = new OrderInfo();
				// order_info holds the text written by OrderInfo.toString in save, parsed back
				// here.
				orderInfo.parseOrderInfo(cursor.getString(cursor.getColumnIndex("order_info")));
				bean.orderInfo = orderInfo;
				result.add(bean);
			}
		} finally {
			cursor.close();
		}
		return result;
	}
}
