/*
 * Receives a finished SOAP call's code and result object, or an error.
 */
package com.dalvebex.receiver;

import org.ksoap2.serialization.SoapObject;

public interface ResponseListener {
	void onResponseComplete(int code,SoapObject soapObject);
	void onResponseError(int code,String message);
}
