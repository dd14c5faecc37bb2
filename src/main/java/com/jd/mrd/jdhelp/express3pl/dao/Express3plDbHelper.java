/*
 * Process-wide SQLite helper for the module's database file, which holds three tables: waybills
 * for contacting customers keyed by waybill code, signed orders keyed by an autoincrement id with
 * a unique order id, and waybill fees keyed by code. The DAOs share the single instance from
 * getInstance.
 */
package com.jd.mrd.jdhelp.express3pl.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 三方快递本地库：运单（联系客户）、已签收待上报的订单、运单费用
 */
public class Express3plDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "express3pl.db";
	private static final int DB_VERSION = 1;

	public static final String TABLE_WAYBILL = "waybill";
	public static final String TABLE_SIGN_ORDER = "sign_order";
	public static final String TABLE_FEE = "waybill_fee";

	private static Express3plDbHelper instance;

	public static synchronized Express3plDbHelper getInstance(Context context) {
		if (instance == null) {
			// Holding the application context keeps the singleton from retaining an Activity.
			instance = new Express3plDbHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	private Express3plDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_WAYBILL + " ("
				+ "waybill_code TEXT PRIMARY KEY, "
				+ "receiver TEXT, "
				+ "rec_mobile TEXT, "
				+ "rec_tel TEXT, "
				+ "rec_address TEXT, "
				+ "rec_time TEXT, "
				+ "waybill_sign TEXT, "
				+ "rec_money TEXT, "
				+ "status INTEGER DEFAULT 0, "
				+ "dial_count INTEGER DEFAULT 0)");
		// order_id is UNIQUE, so SignDao's replace-on-conflict insert overwrites an earlier row
		// for the same order.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SIGN_ORDER + " ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "order_id TEXT UNIQUE, "
				+ "order_info TEXT, "
				+ "erp TEXT, "
				+ "name TEXT, "
				+ "fail_msg TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FEE + " ("
				+ "waybill_code TEXT PRIMARY KEY, "
				+ "money TEXT, "
				+ "update_time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every statement uses IF NOT EXISTS, so an upgrade only adds missing tables and leaves
		// existing tables and their rows as they are.
		onCreate(db);
	}
}
