package com.talrinor.maframe.cache;

public class ImageMemoryCache {
	public ImageMemoryCache(int arg0) {
	}

	public ImageMemoryCache() {
	}
}
