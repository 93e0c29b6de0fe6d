package com.dalvebex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.dalvebex.passwd.LockPatternUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state: the session id that login returns, the credentials and the remember flag
 * (preferences "login"), the open activities, the tab listener, the current position and the
 * gesture lock.
 */
public class TrafficApplication extends Application {
	private static TrafficApplication instance;
	private static String sessionid;
	private String userPwd;
	private final List<Activity> activities = new ArrayList<Activity>();
	private OnchangeTabListener onchangeTabListener;
	private LockPatternUtils lockPatternUtils;

	public static TrafficApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		lockPatternUtils = new LockPatternUtils(this);
	}

	public static String getSessionid() {
		return sessionid;
	}

	public static void setSessionid(String sessionid) {
		TrafficApplication.sessionid = sessionid;
	}

	/**
	 * The session id as a number, 0 when there is none.
	 */
	public int getSessionid(Context context) {
		try {
			return Integer.parseInt(sessionid);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The app's version name, "" when it cannot be read.
	 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	private SharedPreferences getLoginPreferences(Context context) {
		return context.getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	public String getUserName(Context context) {
		return getLoginPreferences(context).getString("username", "");
	}

	public void setUserName(String userName, Context context) {
		getLoginPreferences(context).edit().putString("username", userName).commit();
	}

	/**
	 * The password of this process's last login or registration, or the stored one when there was
	 * none.
	 */
	public String getUserPwd(Context context) {
		return userPwd != null ? userPwd : getLoginPreferences(context).getString("password", "");
	}

	/**
	 * Keeps the password for this process; it is stored only while the remember flag is set, and
	 * a stored one is removed otherwise.
	 */
	public void setUserPwd(String userPwd, Context context) {
		this.userPwd = userPwd;
		SharedPreferences.Editor editor = getLoginPreferences(context).edit();
		(isRememberPwd(context) ? editor.putString("password", userPwd) : editor.remove("password")).commit();
	}

	public boolean isRememberPwd(Context context) {
		return getLoginPreferences(context).getBoolean("remember", false);
	}

	public void setRememberPwd(boolean remember, Context context) {
		getLoginPreferences(context).edit().putBoolean("remember", remember).commit();
	}

	public void addAct(Activity activity) {
		activities.add(activity);
	}

	public void removeAct(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every open activity and, when killProcess is set, ends the process.
	 */
	public void exitApp(boolean killProcess) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
		if (killProcess) {
			System.exit(0);
		}
	}

	public void setOnchangeTabListener(OnchangeTabListener onchangeTabListener) {
		this.onchangeTabListener = onchangeTabListener;
	}

	public double getLatitude() {
		Location location = getLastLocation();
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		Location location = getLastLocation();
		return location == null ? 0 : location.getLongitude();
	}

	/**
	 * The platform's last known position from any provider, null when there is none or location
	 * may not be read.
	 */
	private Location getLastLocation() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		return null;
	}

	public LockPatternUtils getLockPatternUtils() {
		return lockPatternUtils;
	}
}
