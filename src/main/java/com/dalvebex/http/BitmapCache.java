/*
 * Holds one process-wide bitmap cache keyed by URL, which Volley's ImageLoader reads and fills.
 */
package com.dalvebex.http;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The pictures Volley's ImageLoader has loaded, the most recently used kept up to 8 MB.
 */
public class BitmapCache implements ImageLoader.ImageCache {
	private static BitmapCache instance;
	/**
	 * sizeOf counts bytes, so the limit is 8 * 1024 * 1024 = 8,388,608 bytes, and the least
	 * recently used bitmaps are dropped when it is exceeded.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};

	/**
	 * Synchronized so that concurrent first calls create only one cache.
	 */
	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
