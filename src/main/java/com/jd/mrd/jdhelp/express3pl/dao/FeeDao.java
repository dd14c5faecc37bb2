/*
 * Stores and reads one amount per waybill code in the fee table, stamping each save with the
 * current time in milliseconds.
 */
package com.jd.mrd.jdhelp.express3pl.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 运单应收金额的本地记录（queryWaybillFee 查到的金额）
 */
public class FeeDao {

	private final Express3plDbHelper dbHelper;

	public FeeDao(Context context) {
		dbHelper = Express3plDbHelper.getInstance(context);
	}

	public void saveFee(String waybillCode, String money) {
		ContentValues values = new ContentValues();
		values.put("waybill_code", waybillCode);
		values.put("money", money);
		values.put("update_time", System.currentTimeMillis());
		// Replacing on the primary key keeps one row per code; saving the same code again
		// overwrites money and update_time.
		dbHelper.getWritableDatabase().insertWithOnConflict(Express3plDbHelper.TABLE_FEE, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * 没有记录时返回 null
	 */
	public String queryFee(String waybillCode) {
		Cursor cursor = dbHelper.getReadableDatabase().query(Express3plDbHelper.TABLE_FEE, new String[] { "money" },
				"waybill_code = ?", new String[] { waybillCode }, null, null, null);
		try {
			// Only the first matching row is read; since the code is the key there is at most one.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
