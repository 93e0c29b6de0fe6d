package com.dalvebex.app;

import android.app.Application;

/**
 * Process-wide state: the session id that login returns.
 */
public class TrafficApplication extends Application {
	private static TrafficApplication instance;
	private static String sessionid;

	public static TrafficApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static String getSessionid() {
		return sessionid;
	}

	public static void setSessionid(String sessionid) {
		TrafficApplication.sessionid = sessionid;
	}
}
