/*
 * Builds the SOAP 1.1 envelope for the queryServiceDetails call, sending one id wrapped in a
 * ServiceDetailsResponse object.
 */
package com.dalvebex.webservice.business;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class BusinessRequests extends Request {
	public final static String TAG = "OrderRush";
	public static String nameSpace = "http://cxf.com/";
	public static String methodName = "queryServiceDetails";
	private int mid;

	public BusinessRequests(int mid, RequestListener requestListener,
			ResponseListener responseListener) {
		super(nameSpace, methodName, requestListener, responseListener,
				"");

		this.mid = mid ;
	}

	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		// The payload object is created fresh for each envelope, so it carries whatever mid is
		// stored at that moment.
		ServiceDetailsResponse data = new ServiceDetailsResponse();
		data.setMid(mid);
		soap.addProperty(methodName, data);
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;
	}

	/**
	 * Overwrites the stored id before calling the inherited execute(), which lets one instance be
	 * reused for another id.
	 */
	public void execute(int mid) {
		this.mid = mid ;
		execute();
	}
}
