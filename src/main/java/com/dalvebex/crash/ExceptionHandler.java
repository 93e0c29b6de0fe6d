package com.dalvebex.crash;

import android.content.Context;
import android.util.Log;

import com.dalvebex.app.TrafficApplication;

/**
 * Logs an uncaught exception, closes the open screens and hands the exception on to the handler
 * that was in place before the app's first one.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "ExceptionHandler";
	private final Context context;
	private final Thread.UncaughtExceptionHandler previous;

	public ExceptionHandler(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		this.previous = current instanceof ExceptionHandler ? ((ExceptionHandler) current).previous : current;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in " + thread.getName() + " of " + context, ex);
		if (TrafficApplication.getInstance() != null) {
			TrafficApplication.getInstance().exitApp(false);
		}
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
