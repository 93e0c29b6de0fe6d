/*
 * Builds the SOAP 1.1 request for the queryTaskOrder call, which carries one order id. The
 * constructor passes the namespace, method name and listeners to Request and keeps the id until
 * createRequest assembles the envelope.
 */
package com.dalvebex.webservice.taskorder;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class TaskorderRequest extends Request {
	public static final String TAG = "OrderRush";
	
	/**
	 * This field is static and not final, so reassigning it changes the namespace for every
	 * instance and envelope built afterwards.
	 */
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "queryTaskOrder";
	
	String id;
	
	public TaskorderRequest(String id,
			RequestListener requestListener, ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener, "");
		this.id = id;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		
		TaskorderRequestInfo data = new TaskorderRequestInfo();
		data.setId(id);
		
		// The id travels inside a single child element named after the method.
		soap.addProperty(methodName, data);
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;
	}

}
