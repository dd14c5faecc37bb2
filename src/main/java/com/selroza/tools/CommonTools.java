/*
 * Stores and reads string values in one private SharedPreferences file, which is opened on first
 * use and then cached for the process. Writes commit synchronously. Both methods swallow every
 * exception, so a failed write is silent and a failed read returns the caller's default.
 */
package com.selroza.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonTools
{
    private static SharedPreferences prefs = null;

    private static Object lock = new Object();

    /**
     * 取得SharedPreferences对象
     */
    private static SharedPreferences getPrefs(Context context)
    {
        // Double-checked locking: only the first caller's context opens the file, and contexts
        // passed later are ignored.
        if (prefs == null)
        {
            synchronized (lock)
            {
                if (prefs == null)
                {
                    prefs = context.getSharedPreferences("JDJR_Security",
                            Context.MODE_PRIVATE);
                }
            }
        }

        return prefs;
    }

    /**
     * 往sharedPreferences文件写入键值对
     */
    public static void putSecureValue(Context context, String key, String value)
    {
        try
        {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.putString(key, value);
            // commit blocks until the value is written, and its boolean success result is
            // discarded.
            edit.commit();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * 通过键从sharedPreferences文件取值
     */
    public static String getSecureValue(Context context, String key,
            String defValue)
    {
        try
        {
            return getPrefs(context).getString(key, defValue);
        }
        catch (Exception e)
        {
            return defValue;
        }
    }
}
