/*
 * Places a phone call directly by wrapping the number in a tel: URI and starting an ACTION_CALL
 * intent from the given context.
 */
package com.dalvebex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SystemFuctionCall {

	/**
	 * Dials the given number directly.
	 */
	public static void call(Context context,String phonenumber) {
		StringBuffer sb = new StringBuffer();
		sb.append("tel:");
		sb.append(phonenumber);
		Uri uri = Uri.parse(sb.toString());
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		context.startActivity(intent);

	}

}
