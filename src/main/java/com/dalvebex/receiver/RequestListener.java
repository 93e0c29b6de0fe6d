/*
 * Receives request failures as a numeric code plus message text.
 */
package com.dalvebex.receiver;

public interface RequestListener {
	void onRequestError(int code,String message);
}
