/*
 * Handles push broadcasts from the JPush SDK by logging the action and app key, then branching on
 * the action. A custom message has its message text logged, and the arrival or opening of a
 * notification is logged with a fixed line. Any action not matched is logged as unhandled under
 * the class tag.
 */
package com.dalvebex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class MyReceiver extends BroadcastReceiver {
	/**
	 * Simple class name, used here as the log tag for unhandled actions.
	 */
	public static final String TAG = MyReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// A broadcast without extras is read as one with none set.
		if (bundle == null) bundle = new Bundle();
		Log.e("123", "Morrow onReceive -------------- "+intent.getAction()); 
            Log.e("123", "Morrow onReceive -------------- "+bundle.getString(JPushInterface.EXTRA_APP_KEY));
		Log.e("123","Morrow onReceive -------------- "+bundle.getString(JPushInterface.EXTRA_APP_KEY));
		Log.e("123","Morrow onReceive -------------- "+intent.getAction());
		Log.e("123", "Morrow onReceive -------------- "+intent.getAction());
		Log.e("123", "Morrow onReceive -------------- "+intent.getAction());

		// Calling equals on the constant means a null action does not throw; it falls through to
		// the final branch and is logged as "null".
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// registration broadcasts are ignored

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.e("123", "收到了自定义消息。消息内容是：" +
					bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.e("123", "收到了通知");
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.e("123", "用户点击打开了通知");
		} else {
			Log.e(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
}
