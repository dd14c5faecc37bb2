/*
 * Checks for root access by looking for an su binary. isRoot tests whether a file named su exists
 * in any of five system directories. isRooted checks only two paths, and also requires the ls -l
 * permission string to show an execute or setuid bit.
 */
package com.fenrelin.fidosdk.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootUtil {

    //判断是否root
    public static boolean isRoot(){
        String[] paths = {"/system/bin/", "/system/xbin/",
                "/system/sbin/", "/sbin/", "/vendor/bin/"
        };
        try {
            for (String path : paths) {
                File file = new File(path + "su");
                if (file.exists() && file.isFile()) {
                    return true;
                }
            }
        } catch (Exception e) { }
        return  false;
    }

    public static boolean isRooted()
    {
        // 通过是否存在su命令判断root
        if (new File("/system/bin/su").exists()
                && isCanExecute("/system/bin/su"))
        {
            return true;
        }
        if (new File("/system/xbin/su").exists()
                && isCanExecute("/system/xbin/su"))
        {
            return true;
        }
        return false;
    }

    private static boolean isCanExecute(String filePath) {
        Process process = null;
        boolean result = false;
        try {
            // Only the first line of ls output is read. A failed exec leaves result false.
            process = Runtime.getRuntime().exec("ls -l " + filePath);
            String str = (new BufferedReader(new InputStreamReader(
                    process.getInputStream()))).readLine();
            if (str != null && str.length() >= 4) {
                // In output like "-rwsr-xr-x", index 3 is the owner execute slot: 's' means setuid
                // with execute and 'x' means plain execute. The length check guards shorter lines.
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x') {
                    result = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            // The child process is destroyed even when reading fails, so it is not left running.
            if (process != null)
                process.destroy();
        }
        return result;
    }

}
