/*
 * Runs HTTP requests on a fixed pool of long-lived worker threads, each working through its own
 * queue of settings one at a time. dispatch builds the pool on its first call (default workers,
 * then image workers, counts taken from Configuration) and gives each setting to the worker of the
 * matching type with the fewest queued entries. Each worker picks the first HIGH-priority entry,
 * or else the head of its queue. It screens that entry (listener, URL scheme, image caches,
 * download file checks) before passing it to its string handler, and removes it only once that
 * work is done. Listener callbacks run on the worker thread.
 */
package com.jd.mrd.common.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jd.mrd.common.http.HttpRequestSetting.PRIORITY;
import com.jd.mrd.common.http.HttpRequestSetting.TYPE;
import com.jd.mrd.common.util.Configuration;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.LruCarcheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 
 * @Title: JDHttpRequest.java
 * @Package com.jd.mrd.common.http
 * @Description: 该http框架，实现的功能
 *               1.使用线程维护，初始化为默认的线程数量，每个线程单独开启，线程每次执行完成
 *               ，从队列中移除已执行的参数配置(setting)信息
 *               2.图片请求，目前以bitmap的方式进行回调处理
 */
public class JDHttpRequest {

    /**
     * 所有工作线程
     */
    private static ArrayList<ITaskThreadManager> threads = new ArrayList<ITaskThreadManager>();

    /**
     * @param httpRequestSetting
     * @Title: dispatch
     * @Description: 分发任务，交给同类型中未完成任务最少的线程
     * @return void
     */
    public synchronized static void dispatch( HttpRequestSetting httpRequestSetting ) {
        // dispatch holds the class lock while this runs, so concurrent first calls still build the
        // pool only once.
        initThreads();
        // 如果没有更多的对象可以处理了
        if ( threads.size() <= 0 ) {
            // This check only logs and the method carries on past it.
            JDLog.error( "JDHttpRequest", "no more thread handler!" );
        }
        if ( httpRequestSetting != null ) {

            TYPE type = httpRequestSetting.getType();
            // 下载任务交给默认线程处理
            if ( type == TYPE.DOWNLOAD ) {
                // initThreads creates no DOWNLOAD workers, so downloads are routed to DEFAULT
                // workers. The setting itself keeps type DOWNLOAD, and the worker checks that type
                // later.
                type = TYPE.DEFAULT;
            }
            // 从合适的集合中获取一个合适的单例执行该任务
            int index = 0;
            // index starts at 0, so if no worker has the wanted type, the setting goes to
            // threads.get(0).
            int min = 0;
            boolean isFirst = true; // 哨兵，是否是第一次为合适的集合
            int size = threads.size();
            // Example: image workers at positions 3, 4 and 5 with 2, 0 and 0 queued entries.
            // Position 3 sets min=2 and index=3. Position 4 has 0 < 2, so index becomes 4.
            // Position 5 is not below 0, so it is skipped and the setting goes to worker 4.
            for ( int i = 0; i < size; i++ ) {
                if ( threads.get( i ).getType() == type ) {
                    // 如果没有找到合适的会使用第0个
                    if ( isFirst ) {
                        min = threads.get( i ).getTaskCount();
                        isFirst = false;
                    }
                    else {
                        if ( threads.get( i ).getTaskCount() < min ) {
                            min = threads.get( i ).getTaskCount();
                        }
                        else {
                            // Equal or larger counts skip the index update, so ties go to the
                            // lowest position.
                            continue;
                        }
                    }
                    index = i;
                }
            }
            // 处理任务
            threads.get( index ).addSetting( httpRequestSetting );
        }
        else {
            // A null setting is dropped with a log entry, but the pool has already been built
            // above.
            JDLog.error( "JDHttpRequest", "add httpRequestSetting is null!" );
        }
    }

    /**
     * @Title: initThreads
     * @Description: 创建并启动所有工作线程
     * @return void
     */
    private static void initThreads() {
        // 工作者默认只会初始化一次
        if ( threads.size() == 0 ) {
            JDLog.debug( "JDHttpRequest", "create Thread---------------------->" );
            // Default workers are added before image workers, so position 0 is a default worker
            // whenever defaultThreadCount is positive.
            for ( int i = 0; i < Configuration.defaultThreadCount; i++ ) {

                JDLog.debug( "JDHttpRequest", "default Thread index = " + i );
                RequestThread thread = new RequestThread( TYPE.DEFAULT );
                threads.add( thread );
            }
            // 图片请求线程
            for ( int i = 0; i < Configuration.imageThreadCount; i++ ) {

                JDLog.debug( "JDHttpRequest", "image Thread index = " + i );
                RequestThread thread = new RequestThread( TYPE.IMAGE );
                threads.add( thread );
            }
            JDLog.debug( "JDHttpRequest", "start all Thread---------------------->" );
            // Workers are started only after the list is complete, so no worker starts while the
            // list is still being filled.
            for ( ITaskThreadManager iTaskThreadManager : threads ) {
                iTaskThreadManager.startWorker();
            }
        }
    }

    /**
     * @ClassName: IHttpTaskListener
     * @Description: 异步任务回调接口对象
     */
    public interface IHttpTaskListener {

        /**
         * @Title: onStart
         * @Description: 开始
         * @return void
         */
        void onStart();


        /**
         * @Title: onSuccess
         * @Description: 成功
         * @param response
         * @return void
         */
        void onSuccess( HttpResponse response );



        /**
         * @Title: onError
         * @Description: 错误信息
         * @param error
         * @return void
         */
        void onError( HttpError error );


        /**
         * @Title: onProgress
         * @Description: 下载进度
         * @return void
         */
        void onProgress( int count, int total, int percent );
    }

    /**
     * @Title: ITaskThreadManager
     * @Description: 任务调度接口
     */
    interface ITaskThreadManager {

        /**
         * 
         * @Title: addSetting
         * @Description: 添加一个请求配置（setting）
         * @param setting
         */
        void addSetting( HttpRequestSetting setting );

        /**
         * 
         * @Title: getType
         * @Description: 获取，当前线程分发任务的类型
         * @return
         */
        TYPE getType();

        /**
         * 
         * @Title: getTaskCount
         * @Description: 获取，当前未完成的任务列表的大小
         * @return
         */
        int getTaskCount();


        /**
         * 
         * @Title: startWorker
         * @Description: 开始工作
         */
        void startWorker();
    }

    interface IVerifyPermissions {
    }


    /**
     * A single worker that owns its own queue. The thread object's monitor guards settings, and
     * addSetting notifies that monitor to wake the run loop.
     */
    private static class RequestThread extends Thread implements ITaskThreadManager {

        /**
         * Every access in this class goes through the instance lock: addSetting, getTaskCount,
         * removeSetting and the selection block in run.
         */
        ArrayList<HttpRequestSetting> settings = new ArrayList<HttpRequestSetting>();
        private TYPE type = TYPE.DEFAULT;
        /**
         * Each worker has its own handler, used only from that worker's run loop.
         */
        private HttpRequestStringHandler handler = new HttpRequestStringHandler();


        public RequestThread( TYPE defaultType ) {

            type = defaultType;
        }

        public void run() {
            try {
                JDLog.debug( "JDHttpRequest", "create thread Success ID = " + this.getId() );
                while ( !isInterrupted() )
                {
                    // 线程将会一直维护队列的任务，没有任务的时候就等待
                    while ( getTaskCount() > 0 ) {
                        // index stays 0 when no entry is HIGH, so the head of the queue runs.
                        // Example: if only entry 1 of three is HIGH, entry 1 runs first.
                        int index = 0;
                        HttpRequestSetting setting = null;
                        synchronized ( this ) {
                            // 优先执行优先级高的请求
                            for ( int i = 0; i < settings.size(); i++ ) {
                                if ( settings.get( i ) != null && settings.get( i ).getPriority() == PRIORITY.HIGH ) {
                                    index = i;
                                    break;
                                }
                            }
                            // The entry is read under the lock but removed later by position. Only
                            // this thread removes entries and other threads only append, so index
                            // still names the same entry at removal time.
                            setting = settings.get( index );
                        }
                        // 处理任务
                        if ( setting != null ) {
                            if ( setting.getHttpTaskListener() == null ) {
                                JDLog.error( "JDHttpRequest", "httpRequestSetting.getHttpTaskListener() is null!" );
                                // With no listener there is no one to notify, so the entry is
                                // simply dropped.
                                removeSetting( index );
                                continue;
                            }
                            //非http和https请求，直接回调请求不合法
                            if ( !setting.getUrl().trim().startsWith( "http:" ) && !setting.getUrl().trim().startsWith( "https:" ) ) {
                                // The entry is removed before the error callback, so the callback
                                // runs after it has left the queue.
                                removeSetting( index );
                                String msg = "this Url is not valid! value= " + setting.getUrl();
                                notifyError( setting, msg );
                                JDLog.error( "JDHttpRequest", msg );
                                continue;
                            }
                            if ( setting.getType() == TYPE.IMAGE ) {
                                // On a cache hit, useCache has already called onSuccess, so the
                                // entry only needs removing.
                                if ( useCache( setting ) ) {
                                    JDLog.debug( "JDHttpRequest", "use image cache." );
                                    removeSetting( index );
                                    continue;
                                }
                            }

                            // 处理异步执行下载文件的问题
                            if ( setting.getType() == TYPE.DOWNLOAD ) {
                                // Only the mounted state of external storage is checked here.
                                if ( !isSdCardAvailable() ) {
                                    removeSetting( index );
                                    notifyError( setting, "SD卡不存在或存储空间不足" );
                                    continue;
                                }
                                // A blank or null file name is dropped without any listener
                                // callback.
                                if ( setting.getFileName() == null || setting.getFileName().trim().equals( "" ) ) {
                                    JDLog.error( "JDHttpRequest", "download filename is null!" );
                                    removeSetting( index );
                                    continue;
                                }
                                // If the file already exists, onSuccess receives its local path
                                // and no network request is made.
                                if ( useDownloadedFile( setting ) ) {
                                    JDLog.debug( "JDHttpRequest", "download filename Already exists" );
                                    removeSetting( index );
                                    continue;
                                }
                            }
                            // The setting stays queued until execute returns, so it still counts
                            // toward getTaskCount and dispatch's load balancing.
                            handler.execute( setting );
                            removeSetting( index );
                        }
                    }
                    // The empty check and wait happen under the same lock that addSetting notifies
                    // under. A setting added after the inner loop ends is therefore seen here
                    // rather than missed.
                    synchronized ( this ) {
                        if ( settings.size() == 0 ) {
                            // wait releases the monitor while idle. An interrupt during the wait
                            // throws InterruptedException and ends run.
                            wait();
                        }
                    }
                }
            }
            catch ( InterruptedException e ) {
                JDLog.error( "JDHttpRequest", "InterruptedException" + e.getMessage() );
                e.printStackTrace();
                // 线程被中断时结束
                interrupt();
            }
        }

        /**
         * 
         * @Title: useDownloadedFile
         * @Description: 下载文件已存在时直接回调成功
         * @return boolean 文件已存在返回true
         */
        private boolean useDownloadedFile( HttpRequestSetting setting ) {
            // Downloads are looked up directly under <external storage>/JDCoo, using the setting's
            // file name as the child name.
            String savePath = Environment.getExternalStorageDirectory().getPath() + "/JDCoo";
            File path = new File( savePath );
            File file = new File( path, "/" + setting.getFileName() );
            if ( file.exists() ) {
                // For downloads, the response content is the local file path, not the file's
                // contents.
                HttpResponse response = new HttpResponse( setting );
                response.setContent( file.getPath() );
                try {
                    // 成功使用缓存也需要进行回调的
                    setting.getHttpTaskListener().onSuccess( response );
                }
                catch ( Exception e ) {
                    JDLog.error( "JDHttpRequest", e.getMessage() );
                    e.printStackTrace();
                }
                // Returns true even if onSuccess threw, because listener exceptions are only
                // logged.
                return true;
            }
            else {
                return false;
            }
        }

        /**
         * @param setting
         * @Title: useCache
         * @Description: 是否可以从缓存（内存或SD卡）中取得图片
         * @return boolean
         */
        private boolean useCache( HttpRequestSetting setting ) {
            // The same key names both the memory cache entry and the SD card file, so the two
            // cache levels stay aligned.
            String filename = toCacheKey( setting.getUrl() );
            Bitmap bm = LruCarcheManager.getBitmap( filename );
            if ( deliverBitmap( setting, bm ) ) // 缓存可用
            {
                return true;
            }
            else {
                JDLog.debug( "JDHttpRequest", "image not exist Lrucache" );
                if ( isSdCardAvailable() ) // sd卡可用
                {
                    // Second cache level: the file under JDCoo/cache, checked only when the memory
                    // cache missed.
                    String url = Environment.getExternalStorageDirectory().getPath() + "/JDCoo/cache/" + filename;
                    File file = new File( url );
                    if ( file.exists() ) {
                        InputStream is = null;
                        try {
                            is = new FileInputStream( file );
                            // On success, decodeBitmap also puts the bitmap back into the memory
                            // cache. If decoding fails this returns false, and the request goes on
                            // to the network handler.
                            return deliverBitmap( setting, decodeBitmap( is, setting ) );
                        }
                        catch ( FileNotFoundException e ) {
                            JDLog.error( "JDHttpRequest", "isCache()-->FileNotFoundException = " + e.getMessage() );
                            e.printStackTrace();
                            return false;
                        }
                        finally {
                            if ( is != null ) {
                                try {
                                    is.close();
                                }
                                catch ( IOException e ) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    else {
                        JDLog.debug( "JDHttpRequest", "image not exist SDcard" );
                    }
                }
            }
            return false;
        }

        /**
         * @param setting
         * @param bm
         * @Title: deliverBitmap
         * @Description: 位图不为空时回调成功
         * @return boolean 已回调返回true
         */
        private boolean deliverBitmap( HttpRequestSetting setting, Bitmap bm ) {
            // A true result means a callback was made, even if the listener threw inside it.
            if ( bm != null ) // 缓存可用
            {
                HttpResponse response = new HttpResponse( setting );
                response.setBitmap( bm );
                try {
                    setting.getHttpTaskListener().onSuccess( response );
                }
                catch ( Exception e ) {
                    e.printStackTrace();
                    JDLog.error( "JDHttpRequest", "findCache()-->onSuccess = " + e.getMessage() );
                }
                return true;
            }
            return false;
        }

        /**
         * @param streamBmp
         * @param setting 
         * @Title: decodeBitmap
         * @Description: 将流转化为位图并缓存，若转化失败返回null
         * @return Bitmap
         */
        private Bitmap decodeBitmap( InputStream streamBmp, HttpRequestSetting setting ) {
            // The key is computed up front so the memory cache and the SD file use the same name.
            String filename_lru = toCacheKey( setting.getUrl() );
            Bitmap bm = null;
            try {
                // On any Throwable, such as OutOfMemoryError, the memory cache is cleared to free
                // space and the same stream is decoded once more from its start.
                bm = BitmapFactory.decodeStream( streamBmp );
            }
            catch ( Throwable e ) {
                // The whole memory cache is cleared, not just one entry, before the single retry.
                LruCarcheManager.clear();
                try {
                    // Only a FileInputStream is rewound, through its channel; any other stream is
                    // decoded again from wherever the first attempt left off. If repositioning
                    // fails, the outer catch leaves bm null.
                    if ( streamBmp instanceof FileInputStream ) {
                        ( (FileInputStream) streamBmp ).getChannel().position( 0 );
                    }
                    bm = BitmapFactory.decodeStream( streamBmp );
                }
                catch ( Throwable e1 ) {
                    e1.printStackTrace();
                    bm = null;
                }
            }
            if ( bm != null ) {
                // A successful decode is stored in both cache levels, memory first and then the SD
                // card.
                LruCarcheManager.putBitmap( filename_lru, bm );
                saveBitmap( bm, filename_lru );
                return bm;
            }
            else {
                return null;
            }
        }

        /**
         * @param bm
         * @param filename
         * @Title: saveBitmap
         * @Description: 保存位图到卡上
         * @return void
         */
        private void saveBitmap( Bitmap bm, String filename ) {
            // 目录不存在重新创建
            String dir = Environment.getExternalStorageDirectory().getPath() + "/JDCoo/cache/";
            File dirfile = new File( dir );
            // The result of mkdirs is not checked; if the directory is still missing, the write
            // below fails and is only logged.
            if ( !dirfile.exists() ) {
                dirfile.mkdirs();
            }
            String url = Environment.getExternalStorageDirectory().getPath() + "/JDCoo/cache/" + filename;
            JDLog.debug( "JDHttpRequest", "image sdcard address = " + url );
            File file = new File( url );
            // 若不存在就放到卡内
            if ( !file.exists() ) {
                FileOutputStream os = null;
                try {
                    file.createNewFile();
                    os = new FileOutputStream( file );
                    // Saved as JPEG at quality 80 whatever the source format, so any alpha channel
                    // is not kept.
                    bm.compress( Bitmap.CompressFormat.JPEG, 80, os );
                    os.flush();
                }
                catch ( FileNotFoundException e ) {
                    e.printStackTrace();
                }
                catch ( IOException e ) {
                    e.printStackTrace();
                }
                catch ( Exception e ) {
                    e.printStackTrace();
                }
                finally {
                    // The stream is closed even when compress or flush threw, and any failure from
                    // close is only logged.
                    try {
                        if ( os != null ) {
                            os.close();
                        }
                    }
                    catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * @param setting
         * @param msg
         * @Title: notifyError
         * @Description: 回调失败的接口处理
         * @return void
         */
        private void notifyError( HttpRequestSetting setting, String msg ) {
            JDLog.error( "JDHttpRequest", "error-->msg = " + msg );
            HttpError error = new HttpError();
            error.setMessage( msg );
            try {
                // Listener exceptions are logged and not rethrown, so a faulty listener cannot
                // stop the run loop.
                setting.getHttpTaskListener().onError( error );
            }
            catch ( Exception e1 ) {
                JDLog.error( "JDHttpRequest", "error()-->" + e1.getMessage() );
                e1.printStackTrace();
            }
        }

        /**
         * @param url
         * @Title: toCacheKey
         * @Description: 将URL转化为缓存文件名
         * @return String
         */
        private String toCacheKey( String url ) {
            String filename = null;
            filename = url.toUpperCase().replaceAll( "HTTP://", "" ).replaceAll( "/", "" ).replaceAll( "\\.", "" ).replaceAll( "_", "" );
            return filename;
        }

        /**
         * @Title: isSdCardAvailable
         * @Description: 判断SD卡是否可用
         * @return boolean
         */
        private boolean isSdCardAvailable() {
            // Any state other than MEDIA_MOUNTED, including a read-only mount, counts as
            // unavailable.
            if ( Environment.getExternalStorageState().equals( android.os.Environment.MEDIA_MOUNTED ) ) {
                return true;
            }
            else {
                return false;
            }
        }

        /**
         * notifyAll wakes this worker if it is waiting in run on the same monitor; null settings
         * are ignored.
         */
        @Override
        public synchronized void addSetting( HttpRequestSetting setting ) {
            if ( setting != null ) {
                settings.add( setting );
                // 唤醒所有等待中的任务
                notifyAll();
            }
        }

        @Override
        public TYPE getType() {
            return type;
        }

        /**
         * Synchronized so that dispatch, on another thread, reads a current size when comparing
         * workers.
         */
        @Override
        public synchronized int getTaskCount() {
            return settings.size();
        }

        private synchronized void removeSetting( int index ) {
            // Removing by position shifts later entries down by one.
            settings.remove( index );
        }

        @Override
        public void startWorker() {
            // A Thread can be started only once, and initThreads starts each worker only when it
            // first creates it.
            start();
        }
    }
}
