/*
 * Keeps the waybills fetched from the server in the local waybill table and turns them into
 * OrderContactBean rows for the contact list. saveAll upserts by waybill code, the two query
 * methods build a LIKE filter and share query, which sorts by rec_time and maps each row through
 * toContact, and increaseDialCount raises the stored counter.
 */
package com.jd.mrd.jdhelp.express3pl.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.express3pl.bean.DeliverierReceiveInfo;
import com.jd.mrd.jdhelp.express3pl.bean.OrderContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系客户用的本地运单：保存服务端查到的运单，按关键字（单号、姓名、电话）查出联系人行
 */
public class WaybillDao {

	private final Express3plDbHelper dbHelper;

	public WaybillDao(Context context) {
		dbHelper = Express3plDbHelper.getInstance(context);
	}

	/**
	 * 保存运单；同一单号已存在时更新内容，拨打次数保留
	 */
	public void saveAll(List<DeliverierReceiveInfo> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		// One transaction makes the whole list commit together; an exception skips
		// setTransactionSuccessful, so endTransaction rolls every row back.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (DeliverierReceiveInfo info : list) {
				// Rows without a code are skipped because the code is the primary key.
				if (info == null || TextUtils.isEmpty(info.getWaybillCode())) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put("receiver", info.getReceiver());
				values.put("rec_mobile", info.getRecMobile());
				values.put("rec_tel", info.getRecTel());
				values.put("rec_address", info.getRecAddress());
				values.put("rec_time", info.getRecTime());
				values.put("waybill_sign", info.getWaybillSign());
				values.put("rec_money", info.getRecMoney());
				values.put("status", info.getStatus());
				// Update first and insert only when no row matched: dial_count is not in values,
				// so an existing row keeps its count and a new row starts from the column default
				// 0.
				int updated = db.update(Express3plDbHelper.TABLE_WAYBILL, values, "waybill_code = ?",
						new String[] { info.getWaybillCode() });
				if (updated == 0) {
					values.put("waybill_code", info.getWaybillCode());
					db.insert(Express3plDbHelper.TABLE_WAYBILL, null, values);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 关键字为空时返回全部运单，否则按单号、收件人、电话模糊匹配
	 */
	public List<OrderContactBean> queryOrders(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			return query(null, null);
		}
		// Example: keyword 1234 matches any row whose code, receiver, mobile or landline contains
		// 1234.
		String like = "%" + keyword + "%";
		return query("waybill_code LIKE ? OR receiver LIKE ? OR rec_mobile LIKE ? OR rec_tel LIKE ?",
				new String[] { like, like, like, like });
	}

	/**
	 * 按单号模糊匹配（扫描或输入的可能是单号的一部分）
	 */
	public List<OrderContactBean> queryOrdersByCode(String waybillCode) {
		if (TextUtils.isEmpty(waybillCode)) {
			return query(null, null);
		}
		return query("waybill_code LIKE ?", new String[] { "%" + waybillCode + "%" });
	}

	private List<OrderContactBean> query(String selection, String[] args) {
		List<OrderContactBean> result = new ArrayList<OrderContactBean>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Newest first by rec_time, compared as text.
		Cursor cursor = db.query(Express3plDbHelper.TABLE_WAYBILL, null, selection, args, null, null, "rec_time DESC");
		try {
			while (cursor.moveToNext()) {
				result.add(toContact(cursor));
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	private OrderContactBean toContact(Cursor cursor) {
		OrderContactBean bean = new OrderContactBean();
		String code = cursor.getString(cursor.getColumnIndex("waybill_code"));
		bean.setDeliveryId(code);
		bean.setOrderId(code);
		bean.setReceiveName(cursor.getString(cursor.getColumnIndex("receiver")));
		// An empty mobile falls back to the landline, so the dial button still gets a number.
		String mobile = cursor.getString(cursor.getColumnIndex("rec_mobile"));
		if (TextUtils.isEmpty(mobile)) {
			mobile = cursor.getString(cursor.getColumnIndex("rec_tel"));
		}
		bean.setReceiveMobile(mobile);
		bean.setReceiveAddress(cursor.getString(cursor.getColumnIndex("rec_address")));
		bean.setCreateTime(cursor.getString(cursor.getColumnIndex("rec_time")));
		bean.setSumMoney(cursor.getString(cursor.getColumnIndex("rec_money")));
		bean.setOrderStaus(cursor.getInt(cursor.getColumnIndex("status")));
		bean.setDialCount(cursor.getInt(cursor.getColumnIndex("dial_count")));
		int sign = 0;
		try {
			// A null or non-numeric sign value throws here and leaves sign at 0.
			sign = Integer.parseInt(cursor.getString(cursor.getColumnIndex("waybill_sign")));
		} catch (Exception e) {
		}
		bean.setWaybillSign(sign);
		if (code != null) {
			// Example: code JD0012345678 yields 5678; a code of four characters or fewer is used
			// whole.
			bean.setFinalFourDeliveryId(code.length() > 4 ? code.substring(code.length() - 4) : code);
		}
		return bean;
	}

	/**
	 * 拨打客户电话后记一次拨打
	 */
	public void increaseDialCount(String waybillCode) {
		if (TextUtils.isEmpty(waybillCode)) {
			return;
		}
		// Done in SQL so the count rises from the stored value; an unknown code updates no row.
		dbHelper.getWritableDatabase().execSQL(
				"UPDATE " + Express3plDbHelper.TABLE_WAYBILL + " SET dial_count = dial_count + 1 WHERE waybill_code = ?",
				new Object[] { waybillCode });
	}
}
