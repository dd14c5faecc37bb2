package com.selroza.downloadfile;

/**
 * 文件下载状态观察者，通知展示下载进度
 */
public interface DownloadObserver {

    /**
     * 进度通知
     *
     * @param isSuccess     响应是否正常
     * @param percent       下载进度百分比
     * @param downloadState 下载状态
     */
    void onDownload(boolean isSuccess, int percent, DownloadState downloadState);

    /**
     * Mirrors FileResponse.DownloadState value for value, so both enums must change together.
     */
    public static enum DownloadState {
        START, //文件下载开始
        ING,   //文件下载中
        END    //文件下载完成
    }
}
