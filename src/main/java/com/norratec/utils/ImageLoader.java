/*
 * Loads images from URLs into views. The LRU cache and the pool of three worker threads are
 * static, so all loaders share them, while each instance tracks the URL each of its views
 * currently wants. A request is answered from the cache at once. Otherwise a download is queued,
 * and the worker scales the bitmap, caches it and posts it to the main thread. There it is applied
 * only if the view still wants that URL.
 */
package com.norratec.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from URLs: the default image at once, then the downloaded image scaled to the size
 * asked, loaded off the UI thread and cached.
 */
public class ImageLoader {

	/**
	 * sizeOf is not overridden, so the limit counts entries rather than bytes: at most 100
	 * bitmaps.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(100);
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	// The URL each view waits for; a recycled row that asked for another URL meanwhile keeps that one.
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final float density;

	public ImageLoader(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * width and height are in dp.
	 */
	public void displayImageResized(int width, int height, final String url, final ImageView imageView, int defaultImage) {
		// Recorded before any early return, so a cache hit or a null URL also stops an older
		// pending download from landing on this view.
		imageViews.put(imageView, url == null ? "" : url);
		// The same URL at different sizes gets separate entries, for example "u@300x150" and
		// "u@100x100".
		final String key = url + "@" + width + "x" + height;
		Bitmap cached = url == null ? null : cache.get(key);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(defaultImage);
		if (url == null || url.equalsIgnoreCase("")) {
			return;
		}
		// Converts dp to px with a minimum of 1 so the scaled size is never zero: 300 dp at
		// density 1.5 gives 450 px.
		final int widthPx = Math.max(1, (int) (width * density));
		final int heightPx = Math.max(1, (int) (height * density));
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url, widthPx, heightPx);
				if (bitmap == null) {
					return;
				}
				cache.put(key, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A stale result is still cached but is not shown on a view that has since
						// asked for another URL.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap download(String url, int width, int height) {
		HttpURLConnection connection = null;
		try {
			// Only spaces are escaped, and other characters are passed through as given.
			connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
			InputStream is = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			// Scaled to the exact size without keeping the aspect ratio. A failed decode returns
			// null, so nothing is cached.
			return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
		} catch (Exception e) {
			LogUtils.e("ImageLoader", e.toString());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
