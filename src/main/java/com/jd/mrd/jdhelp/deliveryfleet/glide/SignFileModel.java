/*
 * Glide module that registers SignModelLoader.Factory for Uri to InputStream loads, so Uri image
 * requests go through that loader; builder options are left at their defaults.
 */
package com.jd.mrd.jdhelp.deliveryfleet.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class SignFileModel implements GlideModule{

	/**
	 * 注册扩展解析数据模块
	 */
	@Override
	public void registerComponents(Context context, Glide glide) {
		glide.register(Uri.class, InputStream.class, 
				new SignModelLoader.Factory());
	}

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		
	}

}
