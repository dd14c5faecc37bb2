/*
 * Adapts IHttpManagment to a Volley request queue kept in a static field, which initQueue must
 * create before any request is sent. Plain, JSON and bitmap requests are wrapped in Default*
 * request classes, with this instance as both the listener and the error listener. Results are
 * reported through the callback of httpBean, the bean stored by the latest send on this instance.
 * GET requests first have their body map appended to the URL by spliceUrl. Image-view loads go
 * through an ImageLoader backed by a new memory cache on each call.
 */
package com.jd.mrd.network_common.Management;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.jd.mrd.network_common.Interface.IHttpManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.bean.ImageRequestBean;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.volley.DefaultImageRequest;
import com.jd.mrd.network_common.volley.DefaultJsonRequest;
import com.jd.mrd.network_common.volley.DefaultRequest;
import com.jd.mrd.network_common.volley.RequestQueue;
import com.jd.mrd.network_common.volley.Response;
import com.jd.mrd.network_common.volley.VolleyError;
import com.jd.mrd.network_common.volley.toolbox.ImageLoader;
import com.jd.mrd.network_common.volley.toolbox.Volley;

import java.io.File;
import java.util.Map;

/**
 * volley
 * @param <T>  t
 */
public class VolleyManagement<T> implements IHttpManagment<T>, Response.ErrorListener, Response.Listener {

    /**
     * Shared by all instances and null until initQueue runs. Any send made before that fails with
     * a NullPointerException at requestQueue.add.
     */
    public static RequestQueue requestQueue;
    private HttpRequestBean<T> httpBean;

    public static void initQueue(Context context) {
        // The queue is built from the application context and created only on the first call;
        // later calls keep the existing queue.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }


    /**
     * 发起普通请求
     * @param httpRequest  request
     */
    @Override
    public void httpPerformRequest(HttpRequestBean<T> httpRequest) {

        if(httpRequest.getMethod() == NetworkConstant.HttpMethod.GET){ //拼接get传参
            spliceUrl(httpRequest);
        }

        // Stored so that onResponse and onErrorResponse can reach the callback. A later send on
        // the same instance replaces it.
        this.httpBean = httpRequest;

        DefaultRequest<T> defaultRequest = new DefaultRequest<>(httpRequest, this, this);

        requestQueue.add(defaultRequest);

    }

    /**
     * 发起普通请求 传对象
     * @param httpRequestJson  request
     */
    @Override
    public void httpPerformRequestJson(HttpRequestBean<T> httpRequestJson) {

        if(httpRequestJson.getMethod() == NetworkConstant.HttpMethod.GET){ //拼接get传参
            spliceUrl(httpRequestJson);
        }


        this.httpBean = httpRequestJson;

        DefaultJsonRequest<T> defaultJsonRequest = new DefaultJsonRequest<>(httpRequestJson, this, this);

        requestQueue.add(defaultJsonRequest);

    }

    /**
     * 发起图片请求
     * @param imageFile res
     */
    @Override
    public void httpPerformRequestBitmap(ImageRequestBean imageFile) {

        this.httpBean = imageFile;

        DefaultImageRequest imageRequest = new DefaultImageRequest(imageFile, this, this);

        requestQueue.add(imageRequest);

    }

    /**
     * 发起图片请求
     * @param imageFile res
     */
    @Override
    public void httpPerformRequestImageView(ImageRequestBean imageFile) {


        this.httpBean = imageFile;

        // maxMemory is in bytes; dividing by 1024 gives KiB, and dividing by 4 gives a quarter of
        // the heap. For example, a 256 MiB heap gives 65536 KiB.
        final int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 4);

        final LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                // entryRemoved runs on eviction and on replacement, so a bitmap must not be used
                // after it leaves the cache, because it has been recycled.
                oldValue.recycle();
            }

            @Override
            protected int sizeOf(String key, Bitmap value) {

                // Row bytes times height is the pixel buffer size in bytes. Dividing by 1024
                // matches the KiB unit of maxSize.
                return value.getRowBytes() * value.getHeight() / 1024;
            }


        };
        ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                lruCache.put(url, bitmap);
            }

            @Override
            public Bitmap getBitmap(String url) {
                return lruCache.get(url);
            }
        };

        // A new loader and a new cache are made on every call, so cached bitmaps do not carry over
        // from one call to the next.
        ImageLoader imageLoader = new ImageLoader(requestQueue, imageCache);

        // The listener shows the default image while loading and the error image on failure.
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageFile.getImageView(), imageFile.getDefaultImageID(), imageFile.getErrorImageID());

        imageLoader.get(imageFile.getUrl(), imageListener);

    }

    @Override
    public void onResponse(Object response) {
        // Reports whatever the Default* request delivered, tagged with the URL joined to the tag.
        httpBean.getCallBack().onSuccessCallBack(response,httpBean.getUrl()+httpBean.getTag());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkError networkError = new NetworkError();
        // Without a networkResponse, the error keeps NetworkError's default code and text.
        // Otherwise, the raw body bytes are decoded with the platform default charset.
        if (error.networkResponse != null) {
            networkError.setHttpCode(error.networkResponse.statusCode);
            networkError.setErrorStr(new String(error.networkResponse.data));
        }
        httpBean.getCallBack().onError(networkError, error.getMessage(),httpBean.getUrl()+httpBean.getTag());
    }

    /**
     * 取消请求
     * @param httpRequest  request
     */
    @Override
    public void httpCancelRequest(HttpRequestBean<T> httpRequest) {
        if (requestQueue == null || httpRequest == null) return;

        // Cancels every queued request that carries this tag. The cancel is then reported to the
        // callback even if no request matched.
        requestQueue.cancelAll(httpRequest.getTag());

        if (httpRequest.getCallBack() != null) {
            httpRequest.getCallBack().onCancelCallBack(httpRequest.getUrl()+httpRequest.getTag());
        }

    }

    @Override
    public void httpUploadFile(UploadAndDownloadFile<String> fileRequest) {

    }

    @Override
    public void httpDownloadFile(UploadAndDownloadFile<File> fileRequest) {

    }


    /**
     * GET 对应 0，其余方法均为 1
     */
    public static int getMethod(NetworkConstant.HttpMethod httpMethod) {
        int method = 1;

        switch (httpMethod) {

            case GET:
                method = 0;
                break;
            default:
                break;
        }


        return method;

    }



    public void spliceUrl(HttpRequestBean<T> httpRequestBean){

        String url = httpRequestBean.getUrl();

        if(!httpRequestBean.getUrl().contains("?")){
            url += "?";
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            url += "&";
        }

        if (httpRequestBean.getBodyMap() != null) {

            for (Map.Entry<String,String> stringEntry : httpRequestBean.getBodyMap().entrySet()) {

                url = url+stringEntry.getKey()+"="+stringEntry.getValue()+"&";

            }

        }

        if(url.endsWith("&")){
            url = url.substring(0,url.length()-1);
        }

        // The bean's URL is overwritten, so splicing the same bean again appends the parameters a
        // second time.
        httpRequestBean.setUrl(url);

    }
}
