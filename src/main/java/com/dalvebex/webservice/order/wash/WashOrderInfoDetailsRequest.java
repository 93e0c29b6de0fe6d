/*
 * Builds the SOAP request for one wash order's details. The constructor keeps the order id, and
 * createRequest wraps it in a WashOrderRequsetInfo inside a SOAP 1.1 envelope.
 */
package com.dalvebex.webservice.order.wash;

import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.soap.Request;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 订单展示
 * 
 */
public class WashOrderInfoDetailsRequest extends Request {

	public static final String TAG = "MineOrderDetailsRequest";

	/*
	 * -------------- METHOD NAME -----------------
	 */
	static public  String nameSpace = "http://cxf.com/";
	static public  String methodName = "queryWashOrder";
	/*
	 * -------------- END METHOD -----------------
	 */

	

	public WashOrderInfoDetailsRequest(String order_id, RequestListener requestListener,
                                       ResponseListener responseListener) {

		super(nameSpace, methodName, requestListener, responseListener, "");
        this.order_id=order_id;
	}

	String order_id;

	
	@Override
	protected SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace,
				methodName);
		WashOrderRequsetInfo data = new WashOrderRequsetInfo();
		data.setId(order_id);
		// The payload is added as a single child named after methodName, the same layout the
		// order-status request uses. The id is read when the envelope is built, not in the
		// constructor.
		soap.addProperty(methodName, data);

		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		sse.dotNet = false;
		sse.setOutputSoapObject(soap);
		return sse;

	}
}
