/*
 * Stores received push messages in jdpush_msg so that a given sequence number is handed to the app
 * only once. Each public method takes the instance lock, opens the shared connection through
 * BaseDBUtil, calls findByMsgSeq and closes the connection in finally, so the open count stays
 * balanced even when a query throws. checkRepeated does its lookup and insert inside one open, so
 * calls on this instance see the check and the insert as a single step. Errors are logged, never
 * thrown.
 */
package com.weltetia.jdpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.jdpush.entity.db.JDPushMsg;
import com.weltetia.jdpush.log.Log;

/**
 * Access to the jdpush_msg table: received messages, kept to drop duplicates and to build the
 * open-message record. Like AppInfoDbUtil, failures are logged and turned into null or false.
 */
public class JDPushMsgDbUtil extends BaseDBUtil {
	private static final String TAG = JDPushMsgDbUtil.class.getSimpleName();
	private static final String TABLE_NAME = "jdpush_msg";

	private static final String KEY_ID = "id";
	private static final String KEY_APPID = "app_id";
	private static final String KEY_SETID = "set_id";
	private static final String KEY_DEVTOKEN = "device_token";
	private static final String KEY_DEVTYPE = "dev_type";
	//消息序号
	private static final String KEY_MSGSEQ = "msg_seq";
	private static final String KEY_ECHO = "echo";
	private static final String KEY_MSGTYPE = "msg_type";
	private static final String KEY_SERIALNO = "serial_no";
	//0：消息未处理，1：已处理
	private static final String KEY_STATUS = "status";
	private static final String KEY_MSG = "msg";
	private static final String KEY_CREATE = "create_time";
	private static final String KEY_UPDATE = "update_time";

	/**
	 * Created lazily, so the Context from the first call is the one handed to BaseDBUtil.
	 */
	private static JDPushMsgDbUtil mJDPushMsgDbUtil;

	public static JDPushMsgDbUtil getInstance(Context context) {
		if (null == mJDPushMsgDbUtil) {
			mJDPushMsgDbUtil = new JDPushMsgDbUtil(context);
		}
		return mJDPushMsgDbUtil;
	}

	public JDPushMsgDbUtil(Context context) {
		super(context);
	}

	/**
	 * 创建 jdpush_msg 表
	 */
	public synchronized static void createTablePushMsg(SQLiteDatabase db) {
		Log.d(TAG, "createTablePushMsg");
		try {
			// IF NOT EXISTS lets onUpgrade run this again on an existing database without error;
			// every column except id holds text.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
					+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ KEY_APPID + " VARCHAR,"
					+ KEY_SETID + " VARCHAR,"
					+ KEY_DEVTOKEN + " VARCHAR,"
					+ KEY_DEVTYPE + " VARCHAR,"
					+ KEY_MSGSEQ + " VARCHAR,"
					+ KEY_ECHO + " VARCHAR,"
					+ KEY_MSGTYPE + " VARCHAR,"
					+ KEY_SERIALNO + " VARCHAR,"
					+ KEY_STATUS + " VARCHAR,"
					+ KEY_MSG + " TEXT,"
					+ KEY_CREATE + " VARCHAR,"
					+ KEY_UPDATE + " VARCHAR)");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * 按消息序号查找一条消息，没有时返回 null。
	 */
	public synchronized JDPushMsg findPushMsgByMsgSEQ(String msgSeq) {
		// A null sequence number returns null without opening the database.
		if (msgSeq == null) {
			return null;
		}
		JDPushMsg pushMsg = null;
		try {
			openWritaleDB();
			pushMsg = findByMsgSeq(msgSeq);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			// If openWritaleDB threw before it set mDatabase, closeDB finds mDatabase null and
			// returns without changing the open count.
			closeDB();
		}
		return pushMsg;
	}

	/**
	 * 检查消息是否已收到过（按消息序号）。没收到过时把它存入表中并返回 false；已存在或无法判断时
	 * 返回 true，这样同一条消息不会被交给应用两次。
	 */
	public synchronized boolean checkRepeated(JDPushMsg pushMsg) {
		// A missing message or sequence number counts as repeated, so such a message is neither
		// stored nor delivered.
		if (pushMsg == null || pushMsg.getMsgseq() == null) {
			return true;
		}
		try {
			openWritaleDB();
			// Example: the first call with msgseq "a" finds no row, inserts one and returns false;
			// a second call with "a" finds that row and returns true.
			if (findByMsgSeq(pushMsg.getMsgseq()) != null) {
				Log.d(TAG, "repeated msg : " + pushMsg.getMsgseq());
				return true;
			}
			// The row id returned by insert is not read; reaching the next line is what makes the
			// message count as new.
			mDatabase.insert(TABLE_NAME, null, getContentValues(pushMsg));
			return false;
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
			// Any failure, including a missing database helper, reports the message as repeated,
			// so on error it is dropped rather than delivered twice.
			return true;
		} finally {
			closeDB();
		}
	}

	/**
	 * Reads mDatabase, so it runs only between openWritaleDB and closeDB. It maps the first
	 * matching row field by field, or returns null when none matches, and the cursor is closed in
	 * finally even if a column read throws.
	 */
	private JDPushMsg findByMsgSeq(String msgSeq) {
		Cursor cursor = null;
		try {
			cursor = mDatabase.query(TABLE_NAME, null, KEY_MSGSEQ + "=?", new String[] {msgSeq},
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				JDPushMsg pushMsg = new JDPushMsg();
				// Columns are looked up by name, so the mapping does not depend on their order in
				// the table.
				pushMsg.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
				pushMsg.setAppId(cursor.getString(cursor.getColumnIndex(KEY_APPID)));
				pushMsg.setSetId(cursor.getString(cursor.getColumnIndex(KEY_SETID)));
				pushMsg.setDevtoken(cursor.getString(cursor.getColumnIndex(KEY_DEVTOKEN)));
				pushMsg.setDevType(cursor.getString(cursor.getColumnIndex(KEY_DEVTYPE)));
				pushMsg.setMsgseq(cursor.getString(cursor.getColumnIndex(KEY_MSGSEQ)));
				pushMsg.setEcho(cursor.getString(cursor.getColumnIndex(KEY_ECHO)));
				pushMsg.setMsgType(cursor.getString(cursor.getColumnIndex(KEY_MSGTYPE)));
				pushMsg.setSerial_no(cursor.getString(cursor.getColumnIndex(KEY_SERIALNO)));
				pushMsg.setStatus(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
				pushMsg.setMsg(cursor.getString(cursor.getColumnIndex(KEY_MSG)));
				pushMsg.setCreateTime(cursor.getString(cursor.getColumnIndex(KEY_CREATE)));
				pushMsg.setUpdateTime(cursor.getString(cursor.getColumnIndex(KEY_UPDATE)));
				return pushMsg;
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Covers every column except id, which AUTOINCREMENT assigns; a null field is stored as SQL
	 * NULL.
	 */
	private ContentValues getContentValues(JDPushMsg pushMsg) {
		ContentValues args = new ContentValues();
		args.put(KEY_APPID, pushMsg.getAppId());
		args.put(KEY_SETID, pushMsg.getSetId());
		args.put(KEY_DEVTOKEN, pushMsg.getDevtoken());
		args.put(KEY_DEVTYPE, pushMsg.getDevType());
		args.put(KEY_MSGSEQ, pushMsg.getMsgseq());
		args.put(KEY_ECHO, pushMsg.getEcho());
		args.put(KEY_MSGTYPE, pushMsg.getMsgType());
		args.put(KEY_SERIALNO, pushMsg.getSerial_no());
		args.put(KEY_STATUS, pushMsg.getStatus());
		args.put(KEY_MSG, pushMsg.getMsg());
		args.put(KEY_CREATE, pushMsg.getCreateTime());
		args.put(KEY_UPDATE, pushMsg.getUpdateTime());
		return args;
	}
}
