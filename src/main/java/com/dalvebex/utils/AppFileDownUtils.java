/*
 * Work runs on this thread once start is called: the download blocks here, success is reported to
 * the handler before the install step, and any exception ends in DOWN_ERROR instead.
 */
package com.dalvebex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Downloads the update's package through DownLoadUtil, which reports to the handler, and then hands
 * it to the installer.
 */
public class AppFileDownUtils extends Thread {
	private static final String TAG = "AppFileDownUtils";
	private final Context context;
	private final Handler handler;
	private final String url;
	private final String fileName;

	public AppFileDownUtils(Context context, Handler handler, String url, String fileName) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		try {
			DownLoadUtil.downloadUpdateFile(handler, url);
			handler.sendEmptyMessage(DownLoadUtil.DOWN_OK);
			// loadApk runs on the main looper, not on this worker thread, and only after the
			// download returned without throwing.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					DownLoadUtil.loadApk(context);
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "download of " + fileName + " failed: " + e);
			handler.sendEmptyMessage(DownLoadUtil.DOWN_ERROR);
		}
	}
}
