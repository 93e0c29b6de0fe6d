/*
 * Builds the SOAP 1.1 call that fetches one shop by its mid. The constructor stores mid and hands
 * the namespace and method name to Request. createRequest wraps mid in a ShopRequestInfo and sends
 * it as the single property, named after the method.
 */
package com.dalvebex.webservice.shop;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ShopRequest extends Request{
	public static final String TAG = "OrderRush";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "getShopById";
	
	String mid;
	
	public ShopRequest(String mid ,RequestListener requestListener,
			ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener, "");
		this.mid = mid;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() 
	{
		SoapObject soap = new SoapObject(nameSpace, methodName);
		ShopRequestInfo data = new ShopRequestInfo();
		data.setMid(mid);
		soap.addProperty(methodName, data);
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Turns off ksoap2's .NET-specific encoding.
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;
	}

}
