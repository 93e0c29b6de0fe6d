/*
 * Creates one Volley request queue per process on first use and hands it to every caller.
 */
package com.dalvebex.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, created on first use.
 */
public class VolleyUtil {
	private static VolleyUtil instance;
	private final RequestQueue mQueue;

	private VolleyUtil(Context context) {
		// The application context is used so the queue does not hold on to the activity that first
		// asked for it.
		mQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	/**
	 * Only the first call's context is used; later contexts are ignored.
	 */
	public static synchronized VolleyUtil getInstance(Context context) {
		if (instance == null) {
			instance = new VolleyUtil(context);
		}
		return instance;
	}

	public RequestQueue getmQueue() {
		return mQueue;
	}
}
