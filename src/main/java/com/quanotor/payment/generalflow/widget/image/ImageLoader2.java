/*
 * Fetches bitmaps through the network client inherited from NetModel. load runs the request as a
 * ResultNotifyTask through onlineExecute and reports the bitmap to the given notifier, while
 * getCachedBitmap asks the client's cache directly without a request.
 */
package com.quanotor.payment.generalflow.widget.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.branorio.network.NetModel;
import com.talrinor.maframe.ResultCallbackAdapter;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.maframe.ResultNotifyTask;

public class ImageLoader2 extends NetModel {
	public ImageLoader2() {
		this(null);
	}

	public ImageLoader2(Context context) {
		super(context);
	}

	public Bitmap getCachedBitmap(String paramString) {
		return mNetClient.loadImageFromCache(paramString);
	}

	public void load(final String paramString, final ResultNotifier<Bitmap> paramResultNotifier) {
		onlineExecute(new ResultNotifyTask(paramResultNotifier) {
			@Override
			protected void onExecute() {
				ImageLoader2.this.mNetClient.loadImage(paramString,
						 new ResultCallbackAdapter<Bitmap>(paramResultNotifier));
			}
		});
	}
}
