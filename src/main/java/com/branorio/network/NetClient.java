package com.branorio.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.branorio.network.http.AsyncHttpClient;
import com.branorio.network.http.RequestParams;
import com.branorio.network.mock.MockProtocol;
import com.branorio.network.protocol.CPProtocol;
import com.branorio.network.protocol.CPProtocolGroup;
import com.branorio.network.protocol.CacheRequestParam;
import com.branorio.network.protocol.PayProtocol;
import com.branorio.network.protocol.Request;
import com.branorio.network.protocol.RequestParam;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.TypedResult;
import com.talrinor.maframe.cache.ImageMemoryCache;
import com.talrinor.maframe.concurrent.Callbackable;

import org.apache.http.client.methods.HttpGet;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络客户端：在后台线程按登记的协议发送请求，在主线程回调结果。
 * 与某个 Activity 关联的请求可用 {@link #cancel(Context)} 取消，取消后不再回调。
 */
public class NetClient {
	/**
	 * 模拟模式：请求交给 {@link #mockProtocol}，不联网
	 */
	public static boolean mock = false;
	public static MockProtocol mockProtocol;

	protected static final AsyncHttpClient asyncClient = new AsyncHttpClient();
	protected static ImageMemoryCache imageCache = new ImageMemoryCache();

	private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
	private static final List<ProtocolTask<?, ?, ?>> sRunningTasks = new ArrayList<ProtocolTask<?, ?, ?>>();
	private static final Map<String, CacheEntry> sCache = new ConcurrentHashMap<String, CacheEntry>();

	protected Context mContext;
	protected PayProtocol payProtocol = new PayProtocol();

	public NetClient() {
	}

	public NetClient(Context context) {
		mContext = context;
	}

	public static void addProtocol(CPProtocol protocol) {
		CPProtocolGroup.addProtocol(protocol);
	}

	/**
	 * 取消与 context 关联的请求
	 */
	public static void cancel(Context context) {
		if (context == null) {
			return;
		}
		synchronized (sRunningTasks) {
			Iterator<ProtocolTask<?, ?, ?>> it = sRunningTasks.iterator();
			while (it.hasNext()) {
				ProtocolTask<?, ?, ?> task = it.next();
				Context c = task.context == null ? null : task.context.get();
				if (c == context) {
					task.cancelled = true;
					it.remove();
				}
			}
		}
	}

	public static void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			sMainHandler.post(runnable);
		}
	}

	/**
	 * 同步发送请求并取得响应内容
	 */
	protected String sendRequest(RequestParam param, RequestParams headParams) throws Exception {
		if (mock && mockProtocol != null) {
			return mockProtocol.execute(param);
		}
		String cacheKey = null;
		if (param instanceof CacheRequestParam) {
			cacheKey = payProtocol.getUrl(param) + "\n" + payProtocol.buildBody(param);
			CacheEntry entry = sCache.get(cacheKey);
			if (entry != null && entry.expireAt > System.currentTimeMillis()) {
				return entry.content;
			}
		}
		Request request = payProtocol.buildRequest(param, headParams);
		String content = asyncClient.send(mContext, request.retry, request.httpRequest);
		if (cacheKey != null && !TextUtils.isEmpty(content)) {
			sCache.put(cacheKey, new CacheEntry(content,
					System.currentTimeMillis() + ((CacheRequestParam) param).cacheTime()));
		}
		return content;
	}

	/**
	 * 同步请求。发送失败或响应为空时内部错误为 11，解析失败为 13。
	 */
	public <DataType, MessageType, ControlType> TypedResult<DataType, MessageType, ControlType> payExecute(
			RequestParam param) {
		param.encrypt();
		String content;
		try {
			content = sendRequest(param, null);
			if (TextUtils.isEmpty(content)) {
				throw new Exception("content is null");
			}
		} catch (Exception e) {
			return new TypedResult<DataType, MessageType, ControlType>(11, -1, e);
		}
		try {
			return payProtocol.parseResult(param, content);
		} catch (Exception e) {
			return new TypedResult<DataType, MessageType, ControlType>(13, -1, e);
		}
	}

	/**
	 * 异步请求，结果在主线程交给 callback
	 */
	public <DataType, MessageType, ControlType> void payExecute(RequestParam param,
			Callbackable<Result<DataType>> callback) {
		new ProtocolTask<DataType, MessageType, ControlType>(mContext, param, callback, this).execute();
	}

	/**
	 * 异步请求，原样回调响应内容；失败时回调 null
	 */
	public void rawPayExecute(final RequestParam request, final Callbackable<String> responseCallback) {
		final WeakReference<Context> context = new WeakReference<Context>(mContext);
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				String content = null;
				try {
					content = sendRequest(request, null);
				} catch (Exception e) {
					content = null;
				}
				final String result = content;
				runOnMainThread(new Runnable() {
					@Override
					public void run() {
						Context c = context.get();
						if (c instanceof Activity && ((Activity) c).isFinishing()) {
							return;
						}
						if (responseCallback != null) {
							responseCallback.callback(result);
						}
					}
				});
			}
		});
	}

	public Bitmap loadImageFromCache(String url) {
		return imageCache == null ? null : imageCache.getBitmap(url);
	}

	/**
	 * 加载图片，先查内存缓存，没有再下载；结果在主线程回调
	 */
	public void loadImage(final String url, final Callbackable<Result<Bitmap>> callback) {
		Bitmap cached = loadImageFromCache(url);
		if (cached != null) {
			if (callback != null) {
				callback.callback(new Result<Bitmap>(Result.OK, cached, null));
			}
			return;
		}
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				Result<Bitmap> result;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(AsyncHttpClient.CONNECT_TIMEOUT);
					conn.setReadTimeout(AsyncHttpClient.SOCKET_TIMEOUT);
					InputStream in = conn.getInputStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null) {
						throw new Exception("bitmap decode failed");
					}
					if (imageCache != null) {
						imageCache.saveBitmap(url, bitmap);
					}
					result = new Result<Bitmap>(Result.OK, bitmap, null);
				} catch (Exception e) {
					result = new Result<Bitmap>(11, -1, e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				final Result<Bitmap> r = result;
				runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.callback(r);
						}
					}
				});
			}
		});
	}

	private static class CacheEntry {
		final String content;
		final long expireAt;

		CacheEntry(String content, long expireAt) {
			this.content = content;
			this.expireAt = expireAt;
		}
	}

	/**
	 * 默认的图片内存缓存
	 */
	public static class ImageCache {
		private static final ImageMemoryCache sDefault = new ImageMemoryCache();

		public static ImageMemoryCache getInstance() {
			return sDefault;
		}
	}

	/**
	 * 请求成功（code 0 / 2）时先交给 {@link #onSuccess(TypedResult)}，返回 false 时再回调调用方
	 */
	public static class ProtocolResponseHandler<DataType, MessageType, ControlType> {
		protected final RequestParam requestParam;
		protected final Callbackable<Result<DataType>> responseCallback;

		public ProtocolResponseHandler(RequestParam requestParam, Callbackable<Result<DataType>> responseCallback) {
			this.requestParam = requestParam;
			this.responseCallback = responseCallback;
		}

		protected boolean onSuccess(TypedResult<DataType, MessageType, ControlType> result) {
			return false;
		}

		public void handle(TypedResult<DataType, MessageType, ControlType> result) {
			if (result != null && !result.existInternalError() && (result.code == Result.OK || result.code == Result.SMS)) {
				if (onSuccess(result)) {
					return;
				}
			}
			if (responseCallback != null) {
				responseCallback.callback(result);
			}
		}
	}

	/**
	 * 后台执行一次请求，在主线程交给 {@link ProtocolResponseHandler}
	 */
	public static class ProtocolTask<DataType, MessageType, ControlType> {
		protected final RequestParam requestParam;
		protected final Callbackable<Result<DataType>> responseCallback;
		final WeakReference<Context> context;
		volatile boolean cancelled;
		private NetClient client;

		public ProtocolTask(Context context, RequestParam requestParam, Callbackable<Result<DataType>> responseCallback) {
			this(context, requestParam, responseCallback, null);
		}

		public ProtocolTask(Context context, RequestParam requestParam, Callbackable<Result<DataType>> responseCallback,
				NetClient client) {
			this.context = new WeakReference<Context>(context);
			this.requestParam = requestParam;
			this.responseCallback = responseCallback;
			this.client = client;
		}

		protected ProtocolResponseHandler<DataType, MessageType, ControlType> getResponseHandler() {
			return new ProtocolResponseHandler<DataType, MessageType, ControlType>(requestParam, responseCallback);
		}

		public void cancel() {
			cancelled = true;
		}

		public void execute() {
			if (client == null) {
				client = new NetClient(context.get());
			}
			synchronized (sRunningTasks) {
				sRunningTasks.add(this);
			}
			sExecutor.execute(new Runnable() {
				@Override
				public void run() {
					final TypedResult<DataType, MessageType, ControlType> result = client.payExecute(requestParam);
					runOnMainThread(new Runnable() {
						@Override
						public void run() {
							synchronized (sRunningTasks) {
								sRunningTasks.remove(ProtocolTask.this);
							}
							if (cancelled) {
								return;
							}
							getResponseHandler().handle(result);
						}
					});
				}
			});
		}
	}
}
