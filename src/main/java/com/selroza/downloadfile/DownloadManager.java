package com.selroza.downloadfile;

/**
 * 文件下载管理类
 */
public class DownloadManager {
}
