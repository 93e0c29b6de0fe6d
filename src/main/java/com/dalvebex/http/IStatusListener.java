/*
 * Callbacks ConnectionTask uses to report timeouts, connection failures and response XML it could
 * not parse.
 */
package com.dalvebex.http;

public interface IStatusListener 
{
	public void onTimeOut(int responseCode , String exception);
	
	public void onConnError(int responseCode , Exception exception);
	
	/**
	 * ConnectionTask passes 0 as responseCode and the raw response text as xmlStr.
	 */
	public void onDataParseError(int responseCode , String xmlStr);
}
