/*
 * Static helpers for on-disk photo folders: create a directory, delete a file or folder tree,
 * delete a batch of named subfolders under one root, and map each first-level entry under a root
 * to the image files directly inside it. The batch delete builds each path from the root string
 * plus a folder name, and relies on the recursive delete to empty each folder before removing it.
 * The image scan builds paths from File listings instead. The only shared state is the log tag.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.file;

import android.annotation.SuppressLint;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileOperation {
    private static String TAG = "FileOperation";

    //根据路径创建文件夹
    public static void createDirectory(String path) {
        File file = new File(path);
        // mkdirs also creates any missing parent folders. Nothing happens when the path already
        // exists, whether it is a folder or a file.
        if (!file.exists()) {
            file.mkdirs();
            JDLog.debug(TAG, "文件创建成功!路径为：" + path);
        }
    }

    //删除文件
    public static void deleteRecursively(File f) {
        // Files are removed directly. A path that is neither a file nor a folder, such as one that
        // does not exist, fails both checks and is left alone.
        if (f.isFile()) {
            f.delete();
            return;
        }

        if (f.isDirectory()) {
            File[] files = f.listFiles();
            // listFiles returns null when the folder cannot be listed. In that case, and for an
            // empty folder, the delete is tried at once.
            if (files == null || files.length == 0)
                f.delete();
            else {
                // Children go first because File.delete removes a folder only when it is empty.
                // For example, a/b/c.jpg is removed as c.jpg, then b, then a.
                for (int i = 0; i < files.length; i++)
                    deleteRecursively(files[i]);
                f.delete();
            }
        }
    }

    //删除文件夹
    public static boolean deleteFolders(String folderPath, List<StoreItemBean> sList) {
        // Stops at the first missing folder and returns false. Folders earlier in the list are
        // already deleted by then, and later ones are left untouched. An empty list returns true.
        for (int i = 0; i < sList.size(); i++) {
            File folder = new File(folderPath + "/" + sList.get(i).getFolderName());
            if (!folder.exists()) {
                JDLog.debug(TAG, "文件夹不存在！");
                return false;

            }
            FileOperation.deleteRecursively(folder);
            JDLog.debug(TAG, sList.get(i).getFolderName() + "删除成功！");
        }
        return true;
    }

    //获取各一级子文件夹下的图片文件路径
    @SuppressLint("DefaultLocale")
    public static Map<String, List<String>> getImageFilesByFolder(String rootPath) {
        Map<String, List<String>> folderImagePathMap = new HashMap<String, List<String>>();
        try {
            File rootFolder = new File(rootPath);
            // listFiles gives null when rootPath is missing or is not a folder, so the method then
            // returns an empty map.
            File[] firstFloders = rootFolder.listFiles();
            int listLength;
            if (firstFloders != null) {
                listLength = firstFloders.length;
                JDLog.debug(TAG, "文件长度为" + listLength);
                for (int i = 0; i < listLength; i++) {
                    File firstFolder = firstFloders[i];
                    File[] secondFolders = firstFolder.listFiles();// 获取二级目录
                    List<String> filePathList = new ArrayList<String>();
                    // Every first-level entry gets a key before its contents are checked. A plain
                    // file or an unreadable folder therefore still appears, with an empty list.
                    folderImagePathMap.put(firstFolder.getName(), filePathList);
                    // 不是文件夹或无法读取时跳过
                    if (secondFolders == null)
                        continue;
                    // Only direct children are examined, so images in deeper subfolders are not
                    // collected.
                    for (int j = 0; j < secondFolders.length; j++) {
                        File secondFolder = secondFolders[j];
                        if (secondFolder.isFile()) {
                            // The dot is searched in the whole path, and the extension keeps the
                            // dot. For example, "/r/a/photo.JPG" gives ".JPG", which lowercases to
                            // ".jpg" and is kept. "/r/a.b/file" gives ".b/file", which matches
                            // nothing and is skipped.
                            int index = secondFolder.getPath().lastIndexOf(".");
                            if (index > 0) {
                                String extension = secondFolder.getPath().substring(index);
                                if ((extension.toLowerCase().equals(".jpg")
                                        || extension.toLowerCase().equals(".jpeg")
                                        || extension.toLowerCase().equals(".bmp")
                                        || extension.toLowerCase().equals(".png") || extension
                                        .toLowerCase().equals(".gif")))
                                    folderImagePathMap.get(firstFolder.getName()).add(secondFolder.getPath());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan is printed, and the map built so far is returned.
            e.printStackTrace();
        }
        return folderImagePathMap;
    }

}
