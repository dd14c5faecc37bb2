/*
 * Turns the download engine's per-file responses into progress calls on a DownloadObserver.
 * FileObserver maps the response's phase onto the observer's matching phase. It reports success
 * only when the response state is OK, and always passes the percent from FileResponse.getPercent.
 */
package com.selroza.downloadfile;

/**
 * 文件下载管理类
 */
public class DownloadManager {
    /**
     * 将下载引擎的文件响应转换为下载状态并通知观察者
     */
    static class FileObserver implements DownloadEngine.FileObserver {

        DownloadObserver oberver;
        /**
         * Kept across calls, so a response whose phase matches no branch (a null phase) reuses the
         * previous phase.
         */
        DownloadObserver.DownloadState downloadState;

        @Override
        public void onResponse(String name, FileResponse response) {
            // Responses are dropped while no observer has been assigned.
            if (oberver != null) {
                if (response.getDownloadState() == FileResponse.DownloadState.START) {
                    downloadState = DownloadObserver.DownloadState.START;
                } else if (response.getDownloadState() == FileResponse.DownloadState.ING) {
                    downloadState = DownloadObserver.DownloadState.ING;
                } else if (response.getDownloadState() == FileResponse.DownloadState.END) {
                    downloadState = DownloadObserver.DownloadState.END;
                }

                // Every state other than OK, including UNKNOWN, is reported as failure with the
                // same percent.
                if (response.getState() == FileResponse.State.OK) {
                    oberver.onDownload(true, response.getPercent(), downloadState);
                } else
                    oberver.onDownload(false, response.getPercent(), downloadState);
            }
        }
    }
}
