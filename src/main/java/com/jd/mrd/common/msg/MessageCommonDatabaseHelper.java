/*
 * Stores messages and the current user in a database behind one static connection, with two
 * tables: message, pruned by create_time and searched by uuid to spot duplicates, and user_info,
 * which holds the user, device and package ids. init must run first; until then the other methods
 * return at once, giving 0 or null where a value is expected. Database errors in these methods are
 * logged and swallowed, so callers get 0, an empty map or nothing rather than an exception.
 * create_time is stored as a yyyy-MM-dd string, so every comparison on it works by whole days.
 */
package com.jd.mrd.common.msg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.common.util.JDLog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: MessageCommonDatabaseHelper
 * @Description: 数据库相关操作封装
 */
public class MessageCommonDatabaseHelper {

    /** 数据库连接 */
    private static MessageCommonDBConnection dbConnection;

    /**
     * 消息表字段
     */
    private static String[] messageColumns = {
            "id",
            "uuid",
            "create_time",
    };

    /**
     * 用户信息表字段
     */
    private static String[] userInfoColumns = {
            "id",
            "user_id",
            "device_id",
            "package_id",
            "create_time"
    };

    /**
     * 初始化DB连接
     */
    public static void init(Context context){
        // A null context leaves any earlier connection in place, while a non-null one replaces it
        // and then prunes old messages straight away.
        if (context == null) return;
        dbConnection = new MessageCommonDBConnection(context);
        deleteHistoryMessage2();
    }

    /**
     * 删除大于7天以前的历史消息，根据创建时间
     */
    public static void deleteHistoryMessage2(){
        // The cutoff is today's date minus seven days, formatted yyyy-MM-dd. Fixed-width date
        // strings sort in date order, so a row from eight days back sorts below the cutoff and is
        // deleted, while a row from exactly seven days back equals it and stays.
        Calendar caret = Calendar.getInstance();
        caret.setTime(new Date());
        caret.add(Calendar.DATE, -7);
        String[] iDs = {DateUtil.format(caret.getTime(),"yyyy-MM-dd")};
        String whereStr = "create_time < ?";
        if (dbConnection == null) return;
        try {
            dbConnection.getWritableDatabase().delete("message", whereStr, iDs);
        }catch (Exception e){
            JDLog.error("MessageCommonDatabaseHelper", "MessageDatabaseHelper-->deleteHistoryMessage() error = " + e.getMessage());
        }
    }

    /**
     * 消息uuid重复拦截，根据uuid，如果消息已存在，则返回当前消息记录数 > 0
     */
    public static int queryMessageByUuid2(String uuid) {
        if (dbConnection == null) return 0;
        int count = 0;
        try {
            // Only the row count is used, and it stays 0 both when no row has this uuid and when
            // the query throws.
            Cursor cursor = dbConnection.getWritableDatabase().query("message", messageColumns, "uuid = ?", new String[]{uuid}, null, null, null);
            count = cursor.getCount();
            cursor.close();
        }catch (Exception e){
            JDLog.error("MessageCommonDatabaseHelper", "MessageDatabaseHelper-->queryMessageByUuid() error = " + e.getMessage());
        }

        return count;
    }

    /**
     * 插入当前用户
     */
    public static void insertUserInfo2(String user_id, String device_id, String package_id) {
        if (dbConnection == null) return;
        try {
            SQLiteDatabase db = dbConnection.getWritableDatabase();
            String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
            ContentValues values = new ContentValues();
            values.put("user_id", user_id);
            values.put("device_id", device_id);
            values.put("package_id", package_id);
            // Existing rows are not removed here, so inserting twice leaves two rows and
            // queryCurrentUser reads whichever comes first.
            values.put("create_time", DateUtil.format(new Date(), DEFAULT_DATE_FORMAT));
            db.insert("user_info", null, values);
        }catch (Exception e){
            JDLog.error("MessageCommonDatabaseHelper", "MessageDatabaseHelper-->insertUserInfo() error = " + e.getMessage());
        }
    }

    /**
     * 删除当前表所有的数据
     */
    public static void deleteUserInfo2() {
        if (dbConnection == null) return;
        try {
            // A null where clause deletes every row in user_info.
            dbConnection.getWritableDatabase().delete("user_info", null, null);
        }catch (Exception e){
            JDLog.error("MessageCommonDatabaseHelper", "MessageDatabaseHelper-->deleteUserInfo() error = " + e.getMessage());
        }
    }

    /**
     * 查询当前用户，只取第一条记录
     */
    public static Map<String, String> queryCurrentUser() {
        // Null is returned only before init; otherwise the result is a map that is empty when the
        // table has no rows or the query fails.
        if (dbConnection == null) return null;
        Cursor cursor = null;
        Map<String, String> infoMap = new HashMap<>();
        try {
            cursor = dbConnection.getWritableDatabase().query("user_info", userInfoColumns, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0){
                // Only the first row is read, and the query gives no ordering, so with several
                // rows SQLite decides which one that is.
                cursor.moveToFirst();
                String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                String device_id = cursor.getString(cursor.getColumnIndex("device_id"));
                String package_id = cursor.getString(cursor.getColumnIndex("package_id"));
                infoMap.put("user_id", user_id);
                infoMap.put("device_id", device_id);
                infoMap.put("package_id", package_id);
            }
            cursor.close();
        }catch (Exception e){
            JDLog.error("MessageCommonDatabaseHelper", "MessageDatabaseHelper-->queryCurrentUserId() error = " + e.getMessage());
        } finally {
            // This closes the cursor on the path where an exception skipped the close above.
            if (cursor != null) cursor.close();
        }
        return infoMap;
    }
}
